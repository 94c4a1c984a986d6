package app.login

import app.update.UiState

/**
 * 登录页状态：密码登录或短信验证码登录。
 */
data class LoginState(
    @JvmField val phone: String,
    val password: String,
    val smsCode: String,
    val isPasswordLogin: Boolean,
    @JvmField val agreed: Boolean,
    val isLoading: Boolean,
    val isSendingCode: Boolean,
    val countdownSeconds: Int,
    val errorMessage: String?,
) : UiState {
    /**
     * An 11-digit phone and, by mode, a password or a 4 to 6 digit code, with no login running.
     * The agreement is checked separately, before this.
     */
    fun isReadyToLogin(): Boolean =
        phone.length == 11 &&
            (if (isPasswordLogin) password.isNotEmpty() else smsCode.length in 4..6) &&
            !isLoading
}
