/*
 * Runs the network requests of several view models as one suspend function, with kind choosing the
 * flow and value carrying the state or input it needs. The five flows written out here each update
 * the state first and then call the API. On failure they pass the response to ApiResponseMapper
 * with a kind number. On success the login flow saves the session and sends a navigation effect,
 * while the others write their results back into state. The judge-score kinds hand off to
 * submitJudgeScore.
 */
package app.login

import app.account.AccountViewModel
import app.account.ProfileUiState
import app.api.AuthApiService
import app.article.ui.ApiResponseMapper
import app.article.ui.StateCopyFunction
import app.api.updateRefereeProfileCall
import app.update.BaseViewModel
import app.update.resendCountdown
import app.api.SubmitScoreCall
import app.competition.CountingScoringUiState
import app.competition.CountingScoreViewModel
import app.countdown.CountdownViewModel
import app.countdown.EnduranceScoringUiState
import app.referee.submitJudgeScore
import com.obbedex.referee.data.remote.dto.SubmitScoreRequest
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import com.obbedex.referee.data.remote.dto.LoginSmsRequest
import com.obbedex.referee.data.remote.dto.RefereeProfile
import com.obbedex.referee.data.remote.dto.SendSmsCodeRequest
import com.obbedex.referee.data.remote.dto.UpdateRefereeProfileRequest
import forgotpassword.FixedStateChange
import kotlin.coroutines.Continuation

/** The view models' requests, launched through BaseViewModel.launch; [kind] picks the request. */
class RefereeSuspendAction(
    private val viewModel: BaseViewModel<*, *, *>,
    private val value: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Unit {

    /**
     * Value must have the type its branch casts it to. Kinds 3 to 6, and any kind above 13, throw
     * NoWhenBranchMatchedException.
     */
    override suspend fun invoke() {
        when (kind) {
            0 -> logIn(viewModel as LoginViewModel, value as LoginState)
            1 -> sendLoginCode(viewModel as LoginViewModel, value as String)
            2 -> saveProfile(viewModel as AccountViewModel, value as ProfileUiState)
            7 -> submitCount(viewModel as CountingScoreViewModel, value as CountingScoringUiState)
            9 -> submitEndurance(viewModel as CountdownViewModel, value as EnduranceScoringUiState)
            // Kinds 8 and 10 to 13 differ only in the view model type. Each passes that model's
            // competition and registration ids, with the raw value, to submitJudgeScore.
            8 -> (viewModel as app.referee.scoring.EliteFreestyleScoringViewModel).let { submitJudgeScore(it, it.competitionId, it.registrationId, value) }
            10 -> (viewModel as scoring.MastersScoringViewModel).let { submitJudgeScore(it, it.competitionId, it.registrationId, value) }
            11 -> (viewModel as regulation.RegulationScoringViewModel).let { submitJudgeScore(it, it.competitionId, it.registrationId, value) }
            12 -> (viewModel as app.match.RoutineScoringViewModel).let { submitJudgeScore(it, it.competitionId, it.registrationId, value) }
            13 -> (viewModel as app.referee.ui.TeamScoringViewModel).let { submitJudgeScore(it, it.competitionId, it.registrationId, value) }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Logs in by password or SMS code. Success stores the session and goes on to the main screen,
     * or to the referee application for an account that is not an approved referee.
     */
    private suspend fun logIn(viewModel: LoginViewModel, state: LoginState) {
        viewModel.updateState(FixedStateChange(0))
        // Mode and credentials come from the state captured when this action was built, so edits
        // made while the request runs are not sent.
        val response = if (state.isPasswordLogin) {
            AuthApiService.loginWithPhone(LoginPhoneRequest(state.phone, state.password))
        } else {
            AuthApiService.loginWithSms(LoginSmsRequest(state.phone, state.smsCode))
        }
        val data = response.data
        // A success flag without data counts as a failure, so a session is saved only when the
        // response carries login data.
        if (!response.isSuccess || data == null) {
            viewModel.updateState(ApiResponseMapper(response, 7))
            return
        }
        // The session is stored before the effect is sent, with the referee profile kept as a JSON
        // string in the session manager's own format.
        val session = RefereeApplication.instance.sessionManager
        session.saveSession(
            data.resolvedAccessToken(),
            data.resolvedRefreshToken(),
            session.json.encodeToString(RefereeProfile.serializer(), data.referee),
        )
        // Only referee status 1 leads to the main screen. Status 0, for example, goes to the
        // referee application with the phone just used.
        viewModel.sendEffect(if (data.referee.status == 1) NavigateToMain else NavigateToApplyReferee(state.phone))
    }

    /** Requests an SMS code, then counts down 60 seconds before another can be requested. */
    private suspend fun sendLoginCode(viewModel: LoginViewModel, phone: String) {
        viewModel.updateState(FixedStateChange(1))
        val response = AuthApiService.sendSmsCode(SendSmsCodeRequest(phone))
        // On failure the error goes into state through mapper kind 8 and no countdown starts.
        if (!response.isSuccess) {
            viewModel.updateState(ApiResponseMapper(response, 8))
            return
        }
        // Each countdown value is applied to state through StateCopyFunction kind 2.
        resendCountdown { viewModel.updateState(StateCopyFunction(it, 2)) }
    }

    /**
     * Saves the edited profile; the rating, status and user of the loaded profile are sent back
     * unchanged. Success updates the profile the account tab shows.
     */
    private suspend fun saveProfile(viewModel: AccountViewModel, state: ProfileUiState) {
        // The previous error is cleared before the request, so a stale message is not shown beside
        // a new save.
        viewModel.updateState { it.copy(isSaving = true, errorMessage = null) }
        val profile = state.profile
        // With no loaded profile, rating falls back to 5.0, and the user id and status fall back
        // to 0.
        val response = updateRefereeProfileCall(
            UpdateRefereeProfileRequest(
                state.realName, state.idCard, state.certification, state.level, state.specialty,
                profile?.rating ?: 5.0, state.remark, profile?.client_user_id ?: 0, profile?.status ?: 0,
            )
        )
        // On failure the edits stay in the form state and the loaded profile is left as it was.
        if (!response.isSuccess) {
            viewModel.updateState(ApiResponseMapper(response, 11))
            return
        }
        // The saved fields are copied into the loaded profile; if none was loaded, profile stays
        // null.
        viewModel.updateState {
            it.copy(profile = profile?.copy(
                real_name = state.realName, id_card = state.idCard, certification = state.certification,
                level = state.level, specialty = state.specialty, remark = state.remark,
            ))
        }
    }

    /** Submits the counting score (the count, doubled in single-foot counting) with the timer's duration. */
    private suspend fun submitCount(viewModel: CountingScoreViewModel, state: CountingScoringUiState) {
        viewModel.updateState { it.copy(isSubmitting = true, errorMessage = null) }
        // SubmitScoreCall is built and then invoked. existingScoreId goes out as id and is
        // replaced by the server's id after success, so a later submit carries that id. A missing
        // registration sends user id 0.
        val response = SubmitScoreCall(
            SubmitScoreRequest(
                id = state.existingScoreId,
                competition_id = viewModel.competitionId,
                registration_id = viewModel.registrationId,
                client_user_id = state.registration?.client_user_id ?: 0,
                jump_count = state.computeScore(),
                duration = state.durationSeconds,
                remark = state.remark,
            )
        )()
        val data = response.data
        if (response.isSuccess && data != null) {
            viewModel.updateState { it.copy(submitSuccess = true, existingScoreId = data.id) }
        } else {
            viewModel.updateState(ApiResponseMapper(response, 22))
        }
    }

    /** Submits the endurance count with the time taken, in whole seconds. */
    private suspend fun submitEndurance(viewModel: CountdownViewModel, state: EnduranceScoringUiState) {
        // Milliseconds are truncated to whole seconds; for example, 65999 ms is sent as 65.
        viewModel.updateState { it.copy(isSubmitting = true, errorMessage = null) }
        val response = SubmitScoreCall(
            SubmitScoreRequest(
                id = state.existingScoreId,
                competition_id = viewModel.competitionId,
                registration_id = viewModel.registrationId,
                client_user_id = state.registration?.client_user_id ?: 0,
                jump_count = state.adjustedCount,
                duration = (state.elapsedMillis / 1000L).toInt(),
                remark = state.remark,
            )
        )()
        val data = response.data
        // As with the counting score, the returned id replaces existingScoreId; failures use
        // mapper kind 25 instead of 22.
        if (response.isSuccess && data != null) {
            viewModel.updateState { it.copy(submitSuccess = true, existingScoreId = data.id) }
        } else {
            viewModel.updateState(ApiResponseMapper(response, 25))
        }
    }
}
