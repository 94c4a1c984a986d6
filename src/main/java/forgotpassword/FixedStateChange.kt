package forgotpassword

import app.account.ProfileUiState
import app.login.LoginState
import app.main.MainUiState

/** Fixed changes of a screen state; [code] picks the change. */
class FixedStateChange(private val code: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (code) {
        0 -> (state as LoginState).copy(isLoading = true, errorMessage = null)
        1 -> (state as LoginState).copy(isSendingCode = true, errorMessage = null)
        // The resend countdown has ended: the code can be requested again.
        3 -> (state as LoginState).copy(isSendingCode = false, countdownSeconds = 0)
        4 -> (state as LoginState).copy(isLoading = false)
        5 -> (state as LoginState).copy(isPasswordLogin = !state.isPasswordLogin, errorMessage = null)
        6 -> (state as LoginState).copy(errorMessage = null)
        7 -> (state as LoginState).copy(errorMessage = "请先阅读并同意用户协议和隐私政策")
        // The main screen's error was shown.
        10 -> (state as MainUiState).copy(errorMessage = null)
        // 11-20: the account screen (ProfileUiState): ends of upload, load and save, the delete run,
        // the error shown, the delete dialog, and the starts of delete and load.
        11 -> (state as ProfileUiState).copy(isUploading = false)
        12 -> (state as ProfileUiState).copy(isLoading = false)
        13 -> (state as ProfileUiState).copy(isSaving = false)
        14 -> (state as ProfileUiState).copy(showDeleteConfirm = false)
        15 -> (state as ProfileUiState).copy(isDeleting = false)
        16 -> (state as ProfileUiState).copy(errorMessage = null)
        17 -> (state as ProfileUiState).copy(showDeleteConfirm = true)
        18 -> (state as ProfileUiState).copy(showDeleteConfirm = false)
        19 -> (state as ProfileUiState).copy(isDeleting = true, errorMessage = null)
        20 -> (state as ProfileUiState).copy(isLoading = true, errorMessage = null)
        else -> throw NoWhenBranchMatchedException()
    }
}
