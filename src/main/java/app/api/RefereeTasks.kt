/*
 * Chooses which scoring screen a referee opens for a registration, and loads score components with
 * an authorized GET. fetchRefereeTask reads the competition from the view model's current state.
 * Non-domestic categories go straight to scoring with an empty score type and task id 0. Domestic
 * ones first fetch the competition's tasks.
 */
package app.api

import app.competition.detail.CompetitionDetailViewModel
import app.competition.detail.NavigateToScoring
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.CompetitionScoreComponent
import com.obbedex.referee.data.remote.dto.DataListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.HttpHeaders

suspend fun fetchScoreComponents(
    competitionId: Int,
    registrationId: Int,
): ApiResponse<DataListResponse<CompetitionScoreComponent>> =
    HttpClientHolder.client.get("referee/v1/referee/score_component/list") {
        header(HttpHeaders.Authorization, ClientProvider.authorizationHeader())
        parameter("competition_id", competitionId)
        // A registration id of zero or below leaves out this parameter, so only competition_id is
        // sent.
        if (registrationId > 0) {
            parameter("registration_id", registrationId)
        }
    }.body()

suspend fun fetchRefereeTask(viewModel: CompetitionDetailViewModel, registrationId: Int) {
    val competition = viewModel.uiState.value.competition
    val categoryCode = competition?.getCategoryCode().orEmpty()
    // "Show" in any case counts as domestic, and so does an empty category with type "PATTERN". A
    // null competition is not domestic.
    val isDomestic = categoryCode.equals("domestic", ignoreCase = true) ||
        categoryCode.equals("show", ignoreCase = true) ||
        (categoryCode.isEmpty() && competition?.competition_type.equals("pattern", ignoreCase = true))

    if (!isDomestic) {
        viewModel.sendEffect(NavigateToScoring("", registrationId, 0))
        return
    }

    // This uses the view model's competitionId, not the id of the competition held in state.
    val response = RefereeRepositoryImplV1.fetchScoreTasks(viewModel.competitionId)
    // Only the first task is used. An empty or missing list shows the no-task message and does not
    // navigate.
    val task = response.data?.list?.firstOrNull()
    if (task == null) {
        viewModel.updateState(MultiMapFunction(15))
    } else {
        val taskId = task.id
        val scoreType = task.score_type
        viewModel.sendEffect(NavigateToScoring(scoreType, registrationId, taskId))
    }
}
