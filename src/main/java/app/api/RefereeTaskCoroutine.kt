package app.api

import app.article.ui.StateCopyFunction
import app.competition.detail.NavigateToScoring
import app.competition.detail.ScoringViewModel
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.CompetitionScoreComponent
import com.obbedex.referee.data.remote.dto.DataListResponse
import forgotpassword.CountdownEndEvent
import forgotpassword.EventEmitter
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.delay

suspend fun fetchScoreComponents(
    competitionId: Int,
    registrationId: Int,
): ApiResponse<DataListResponse<CompetitionScoreComponent>> =
    ClientProvider.client.get("referee/v1/referee/score_component/list") {
        header(HttpHeaders.Authorization, ClientProvider.bearerToken())
        parameter("competition_id", competitionId)
        // A zero or negative registrationId omits the filter, so the list covers the whole
        // competition.
        if (registrationId > 0) {
            parameter("registration_id", registrationId)
        }
    }.body()

suspend fun fetchRefereeTask(vm: ScoringViewModel, competitionId: Int) {
    val comp = vm.detail.uiState.value.competition
    val categoryCode = comp?.categoryCode.orEmpty()
    // A null competition or category counts as empty, so only a "pattern" type can then qualify.
    val isDomestic = categoryCode.equals("domestic", ignoreCase = true) ||
        categoryCode.equals("show", ignoreCase = true) ||
        (categoryCode.isEmpty() == true && comp?.competition_type.equals("pattern", ignoreCase = true))

    if (!isDomestic) {
        // Non-domestic categories skip the task lookup and open scoring with an empty score type
        // and task id 0.
        vm.emitEffect(NavigateToScoring("", competitionId, 0))
        return
    }

    val wrapper = fetchScoreTasks(vm.registrationId)
    // Only the first task is used. An empty or missing list clears the error and does not
    // navigate.
    val task = wrapper.data?.list?.firstOrNull()
    if (task == null) {
        vm.emitState(ResponseMapper { copy(error = null) })
    } else {
        val taskId = task.id
        val scoreType = task.score_type
        vm.emitEffect(NavigateToScoring(scoreType, competitionId, taskId))
    }
}

suspend fun runCountdown(emitter: EventEmitter) {
    // Emits 60 down to 1, one per second, then the end event after the last one-second wait.
    for (s in 60 downTo 1) {
        emitter.emit(StateCopyFunction { copy(resendSeconds = s) })
        delay(1000)
    }
    emitter.emit(CountdownEndEvent)
}
