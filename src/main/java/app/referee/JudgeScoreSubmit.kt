/*
 * Sends one judge's scores for a registration and records the outcome in the view model's state.
 * submitJudgeScore first marks the state as submitting, then builds the request from whichever of
 * the five scoring states it was given. The response then decides between recording the saved id
 * and mapping a failure. judgeState is the shared helper that copies any of those five states with
 * only the named fields changed, because they have no common type to write through.
 */
package app.referee

import app.api.RefereeService
import app.api.SubmitScoreCall
import app.article.ui.ApiResponseMapper
import app.match.RoutineScoringUiState
import app.referee.scoring.EliteFreestyleScoringUiState
import app.referee.ui.TeamScoringUiState
import app.update.BaseViewModel
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.SubmitScoreRequest
import scoring.MastersScoringUiState
import regulation.RegulationScoringUiState

/**
 * Submits a judge screen's scores (RefereeSuspendAction kinds 8, 10, 11, 13 and the routine's) to
 * competition_score/update, updating the score [state] already has when its id is set. Success
 * marks the state submitted; a failure shows the server's message or 提交失败 (ApiResponseMapper,
 * cases 24 and 26-29).
 */
internal suspend fun submitJudgeScore(viewModel: BaseViewModel<*, *, *>, competitionId: Int, registrationId: Int, state: Any?) {
    // updateState passes the current stored state to judgeState, so the submitting flag lands on
    // that state rather than on the state argument. It is set before the request is built or sent.
    viewModel.updateState { judgeState(it, submitting = true) }
    // The request is built from the state argument as the caller captured it, not from the stored
    // state. Only RoutineScoringUiState leaves out difficulty_score. A state of any other type is
    // cast to TeamScoringUiState and throws, after the submitting flag has already been set.
    val request = when (state) {
        is EliteFreestyleScoringUiState -> SubmitScoreRequest(state.existingScoreId, competitionId, registrationId, technical_score = state.completionScore, artistic_score = state.artisticScore, difficulty_score = state.difficultyScore, remark = state.remark)
        is MastersScoringUiState -> SubmitScoreRequest(state.existingScoreId, competitionId, registrationId, technical_score = state.completionScore, artistic_score = state.artisticScore, difficulty_score = state.difficultyScore, remark = state.remark)
        is RegulationScoringUiState -> SubmitScoreRequest(state.existingScoreId, competitionId, registrationId, technical_score = state.completionScore, artistic_score = state.artisticScore, difficulty_score = state.difficultyScore, remark = state.remark)
        is RoutineScoringUiState -> SubmitScoreRequest(state.existingScoreId, competitionId, registrationId, technical_score = state.completionScore, artistic_score = state.artisticScore, remark = state.remark)
        else -> (state as TeamScoringUiState).let { SubmitScoreRequest(it.existingScoreId, competitionId, registrationId, technical_score = it.completionScore, artistic_score = it.artisticScore, difficulty_score = it.difficultyScore, remark = it.remark) }
    }
    // SubmitScoreCall(request) builds the call, and the trailing () runs it inside
    // withTokenRefresh.
    val response = RefereeService.withTokenRefresh { SubmitScoreCall(request)() }
    val saved = response.data
    // Success needs both isSuccess and non-null data. A successful response with no data falls
    // through to the failure branch.
    if (response.isSuccess && saved != null) {
        // The server's id replaces existingScoreId, so a state read after this carries the id of
        // the saved score. Passing null for submitting keeps that flag as it was.
        viewModel.updateState { judgeState(it, existingScoreId = saved.id, submitted = true) }
    } else {
        // The same type test as the request's picks the mapping case, skipping 25. For example, a
        // failed RoutineScoringUiState submit maps with case 28, and a team state maps with 29.
        viewModel.updateState(ApiResponseMapper(response, when (state) { is EliteFreestyleScoringUiState -> 24; is MastersScoringUiState -> 26; is RegulationScoringUiState -> 27; is RoutineScoringUiState -> 28; else -> 29 }))
    }
}

/** [state] with the given fields changed (null keeps one); the judge states share these fields but no type. */
internal fun judgeState(
    state: Any?, loading: Boolean? = null, registration: CompetitionRegistration? = null, submitting: Boolean? = null,
    existingScoreId: Int? = null, submitted: Boolean? = null,
): Any? = when (state) {
    is EliteFreestyleScoringUiState -> state.copy(isLoading = loading ?: state.isLoading, registration = registration ?: state.registration, isSubmitting = submitting ?: state.isSubmitting, existingScoreId = existingScoreId ?: state.existingScoreId, submitSuccess = submitted ?: state.submitSuccess)
    is MastersScoringUiState -> state.copy(isLoading = loading ?: state.isLoading, registration = registration ?: state.registration, isSubmitting = submitting ?: state.isSubmitting, existingScoreId = existingScoreId ?: state.existingScoreId, submitSuccess = submitted ?: state.submitSuccess)
    is RegulationScoringUiState -> state.copy(isLoading = loading ?: state.isLoading, registration = registration ?: state.registration, isSubmitting = submitting ?: state.isSubmitting, existingScoreId = existingScoreId ?: state.existingScoreId, submitSuccess = submitted ?: state.submitSuccess)
    is RoutineScoringUiState -> state.copy(isLoading = loading ?: state.isLoading, registration = registration ?: state.registration, isSubmitting = submitting ?: state.isSubmitting, existingScoreId = existingScoreId ?: state.existingScoreId, submitSuccess = submitted ?: state.submitSuccess)
    else -> (state as TeamScoringUiState).let { it.copy(isLoading = loading ?: it.isLoading, registration = registration ?: it.registration, isSubmitting = submitting ?: it.isSubmitting, existingScoreId = existingScoreId ?: it.existingScoreId, submitSuccess = submitted ?: it.submitSuccess) }
}
