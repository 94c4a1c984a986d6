package register

import app.article.ui.ApiResponseMapper
import app.article.ui.StateCopyFunction
import app.api.AuthApiService
import app.update.BaseViewModel
import app.update.resendCountdown
import com.obbedex.referee.data.remote.dto.RegisterRequest
import com.obbedex.referee.data.remote.dto.SendSmsCodeRequest

/**
 * Registers an account with an SMS code. A registration goes on to the referee application for
 * the phone.
 */
class RegisterViewModel : BaseViewModel<RegisterUiState, RegisterAction, RegisterEvent>() {

    override fun initialState() = RegisterUiState()

    fun dispatch(action: RegisterAction) {
        val kind = when (action) {
            is PhoneChanged -> 0
            is SmsCodeChanged -> 1
            is PasswordChanged -> 2
            is ConfirmPasswordChanged -> 3
            else -> 4
        }
        updateState(StateReducer(action, kind))
    }

    fun clearMessage() = updateState(app.referee.StateReducer(8))

    /** Requests the code, then counts down 60 seconds before another can be requested. */
    fun sendCode() {
        val state = uiState.value
        if (state.phone.length != 11 || state.countdown > 0 || state.isSendingCode) return
        updateState { it.copy(isSendingCode = true, errorMessage = null) }
        launch(this, {
            val response = AuthApiService.sendSmsCode(SendSmsCodeRequest(state.phone))
            if (!response.isSuccess) {
                updateState { it.copy(errorMessage = response.msg.ifEmpty { "发送失败" }) }
                return@launch Unit
            }
            resendCountdown { updateState(StateCopyFunction(it, 3)) }
        }, null, RegisterFieldCallback(this, 5), { updateState { it.copy(isSendingCode = false, countdown = 0) } }, 2)
    }

    fun register() {
        val state = uiState.value
        if (!state.canSubmit()) return
        updateState { it.copy(isLoading = true, errorMessage = null) }
        launch(this, {
            val response = AuthApiService.register(
                RegisterRequest(state.phone, state.password, state.smsCode)
            )
            if (response.isSuccess) {
                sendEffect(NavigateToApplyReferee(state.phone))
            } else {
                updateState(ApiResponseMapper(response, 15))
            }
        }, null, RegisterFieldCallback(this, 6), { updateState { it.copy(isLoading = false) } }, 2)
    }
}
