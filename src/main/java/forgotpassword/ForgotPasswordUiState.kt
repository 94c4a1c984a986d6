/*
 * Holds the forgot-password form's inputs and request flags, and derives from them whether the
 * send-code and reset buttons may be enabled.
 */
package forgotpassword

import app.update.UiState

/**
 * 忘记密码页面状态。
 */
data class ForgotPasswordUiState(
    val phone: String,
    val verificationCode: String,
    val newPassword: String,
    val confirmNewPassword: String,
    val countdownSeconds: Int,
    val isSendingCode: Boolean,
    val isLoading: Boolean,
    val errorMessage: String?,
) : UiState {
    /**
     * For example, an 11-character phone enables sending only when no countdown, code request or
     * reset is running.
     */
    fun canSendCode(): Boolean {
        return phone.length == 11 && countdownSeconds == 0 && !isSendingCode && !isLoading
    }

    fun canResetPassword(): Boolean {
        return phone.length == 11 &&
            verificationCode.length in 4..6 &&
            newPassword.length in 4..40 &&
            confirmNewPassword == newPassword &&
            !isLoading
    }
}
