/*
 * Sends one score submission. It first updates state with ScoringStateReducer(12), then builds a
 * SubmitScoreComponentRequest and calls the service through RefereeService.withTokenRefresh. If
 * the response fails, it is written into state by ApiResponseMapper with kind 23.
 */
package app.scoring

import app.api.RefereeService
import app.api.SubmitScoreComponentCall
import app.article.ui.ApiResponseMapper
import app.competition.ScoringStateReducer
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.SubmitScoreComponentRequest

/**
 * サーバーに採点を送信する。成功時のみ SubmitSuccess を emit する。
 */
class SubmitScoreAction(
    private val viewModel: DomesticFreestyleScoringViewModel,
    private val state: DomesticFreestyleScoringUiState,
    private val score: Double,
    private val description: String,
) {
    suspend operator fun invoke() {
        viewModel.updateState(ScoringStateReducer(12))
        // Task id, remark and score type come from the snapshot, while the two ids come from the
        // view model.
        val request = SubmitScoreComponentRequest(
            task_id = state.taskId,
            score = score,
            detail = description,
            remark = state.remark,
            competition_id = viewModel.competitionId,
            registration_id = viewModel.registrationId,
            score_type = state.scoreType,
        )
        val response: ApiResponse<*> = RefereeService.withTokenRefresh(SubmitScoreComponentCall(request)::invoke)
        if (response.isSuccess) {
            viewModel.sendEffect(SubmitSuccess)
        } else {
            viewModel.updateState(ApiResponseMapper(response, 23))
        }
    }
}
