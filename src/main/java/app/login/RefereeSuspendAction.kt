package app.login

import app.api.AuthApiService
import app.update.EventSink
import app.update.resendCountdown
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import com.obbedex.referee.data.remote.dto.LoginSmsRequest
import com.obbedex.referee.data.remote.dto.RefereeProfile
import com.obbedex.referee.data.remote.dto.SendSmsCodeRequest
import forgotpassword.CountdownEndEvent
import kotlin.coroutines.Continuation

/** The view models' requests, launched through EventSink.launch; [kind] picks the request. */
class RefereeSuspendAction(
    private val viewModel: EventSink<*, *, *>,
    private val value: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            0 -> logIn(viewModel as LoginViewModel, value as LoginState)
            1 -> sendLoginCode(viewModel as LoginViewModel, value as String)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Logs in by password or SMS code. Success stores the session and goes on to the main screen,
     * or to the referee application for an account that is not an approved referee.
     */
    private suspend fun logIn(viewModel: LoginViewModel, state: LoginState) {
        viewModel.updateState(CountdownEndEvent(0))
        val response = if (state.isPasswordLogin) {
            AuthApiService.loginWithPhone(LoginPhoneRequest(state.phone, state.password))
        } else {
            AuthApiService.loginWithSms(LoginSmsRequest(state.phone, state.smsCode))
        }
        val data = response.data
        if (!response.isSuccess || data == null) {
            viewModel.updateState { (it as LoginState).copy(errorMessage = response.msg.ifEmpty { "登录失败" }) }
            return
        }
        val session = RefereeApplication.instance.sessionManager
        session.saveSession(
            data.resolvedAccessToken(),
            data.resolvedRefreshToken(),
            session.json.encodeToString(RefereeProfile.serializer(), data.referee),
        )
        viewModel.sendEffect(if (data.referee.status == 1) NavigateToRegister else NavigateToApplyReferee(state.phone))
    }

    /** Requests an SMS code, then counts down 60 seconds before another can be requested. */
    private suspend fun sendLoginCode(viewModel: LoginViewModel, phone: String) {
        viewModel.updateState(CountdownEndEvent(1))
        val response = AuthApiService.sendSmsCode(SendSmsCodeRequest(phone))
        if (!response.isSuccess) {
            viewModel.updateState { (it as LoginState).copy(errorMessage = response.msg) }
            return
        }
        resendCountdown { seconds -> viewModel.updateState { (it as LoginState).copy(countdownSeconds = seconds) } }
    }
}
