package forgotpassword

import app.article.ui.ApiResponseMapper
import app.article.ui.StateCopyFunction
import app.api.MultiMapFunction
import app.api.UserApiService
import app.article.ui.ErrorStateMapper
import app.ui.helpers.UiAction
import app.update.BaseViewModel
import app.update.resendCountdown
import com.obbedex.referee.data.remote.dto.ResetPasswordByCodeRequest
import com.obbedex.referee.data.remote.dto.SendForgotCodeRequest

/**
 * Resets a forgotten password with an SMS code. A reset sends one Unit effect: back to login.
 */
class ForgotPasswordViewModel : BaseViewModel<ForgotPasswordUiState, UiAction, Unit>() {

    override fun initialState() = ForgotPasswordUiState("", "", "", "", 0, false, false, null)

    fun onEvent(action: UiAction) = updateState { state ->
        when (action) {
            is PhoneChanged -> state.copy(phone = action.phone)
            is VerificationCodeChanged -> state.copy(verificationCode = action.code)
            is NewPasswordChanged -> state.copy(newPassword = action.password)
            is ConfirmNewPasswordChanged -> state.copy(confirmNewPassword = action.password)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Requests the code, then counts down 60 seconds before another can be requested. */
    fun sendVerificationCode() {
        val phone = uiState.value.phone
        if (!uiState.value.canSendCode()) return
        updateState(MultiMapFunction(26))
        launch(this, {
            val response = UserApiService.sendForgotPasswordCode(SendForgotCodeRequest(phone))
            if (!response.isSuccess) {
                updateState(ApiResponseMapper(response, 5))
                return@launch Unit
            }
            resendCountdown { updateState(StateCopyFunction(it, 1)) }
            updateState(StateCopyFunction(0, 1))
        }, null, { updateState(ErrorStateMapper(it, 7)) }, { updateState(MultiMapFunction(28)) }, 2)
    }

    fun resetPassword() {
        val state = uiState.value
        if (!state.canResetPassword()) return
        updateState(MultiMapFunction(27))
        launch(this, {
            val response = UserApiService.resetPasswordByCode(
                ResetPasswordByCodeRequest(state.phone, state.verificationCode, state.newPassword)
            )
            if (response.isSuccess) {
                sendEffect(Unit)
            } else {
                updateState(ApiResponseMapper(response, 6))
            }
        }, null, { updateState(ErrorStateMapper(it, 6)) }, { updateState(MultiMapFunction(25)) }, 2)
    }
}
