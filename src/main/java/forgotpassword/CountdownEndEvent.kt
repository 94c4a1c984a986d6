package forgotpassword

import app.login.LoginState

/** Fixed changes of a screen state; [code] picks the change. */
class CountdownEndEvent(private val code: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (code) {
        0 -> (state as LoginState).copy(isLoading = true, errorMessage = null)
        1 -> (state as LoginState).copy(isSendingCode = true, errorMessage = null)
        // The resend countdown has ended: the code can be requested again.
        3 -> (state as LoginState).copy(isSendingCode = false, countdownSeconds = 0)
        4 -> (state as LoginState).copy(isLoading = false)
        5 -> (state as LoginState).copy(isPasswordLogin = !state.isPasswordLogin, errorMessage = null)
        6 -> (state as LoginState).copy(errorMessage = null)
        7 -> (state as LoginState).copy(errorMessage = "请先阅读并同意用户协议和隐私政策")
        else -> throw NoWhenBranchMatchedException()
    }
}
