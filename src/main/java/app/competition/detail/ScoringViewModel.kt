package app.competition.detail

import androidx.lifecycle.viewModelScope

import app.update.EventSink
import app.data.AutoScoreBlock
import app.data.CompetitionRequest
import app.data.MapStateUpdate
import app.data.OverscrollPaginator
import app.api.RefereeService
import app.api.ResponseMapper
import app.data.rightAlignedRow
import app.errors.InvalidEventException
import app.events.UiEvent
import app.coroutine.SuspendBlock
import app.reducers.ResponseReducer
import app.selection.findTargetId
import app.settings.SettingsRepository

import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.CompetitionScore
import com.obbedex.referee.data.remote.dto.DataListResponse
import com.obbedex.referee.data.remote.dto.PaginatedList

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ScoringViewModel(
    private val competitionId: Int,
) : EventSink<CompetitionDetailUiState, UiEvent, Any?>() {

    var fetchJob: Job? = null

    init {
        refresh()
        // refresh runs first. The isActive check keeps a running fetch job from being launched
        // twice.
        if (fetchJob?.isActive != true) {
            fetchJob = viewModelScope.launch(block = SuspendBlock(this, null, 10))
        }
    }

    override fun initialState() = CompetitionDetailUiState(
        false,
        false,
        null,
        emptySet<Any?>(),
        emptySet<Any?>(),
        emptySet<Any?>(),
        emptyList<Any?>(),
        null,
    )

    fun onEvent(a: UiEvent) {
        // Any event other than Refresh or Dismiss throws InvalidEventException.
        when (a) {
            is Refresh -> refresh()
            is Dismiss -> update(ResponseMapper(12))
            else -> throw InvalidEventException()
        }
    }

    fun refresh() {
        // Nothing loaded yet: no event and no competitions in the current state.
        val isEmpty = (uiState.value as CompetitionDetailUiState).event == null &&
            (uiState.value as CompetitionDetailUiState).competitions.isEmpty()
        // isEmpty goes to both the work and its completion callback, so both see whether anything
        // was loaded before this refresh.
        execute(
            SuspendBlock2(isEmpty, this, null),
            onError = TaskCallback(this, 0),
            onComplete = RefreshCallback(isEmpty, 0, this),
        )
    }

    suspend fun applyAutoSelection(f: List<*>) {
        // first() reads the setting's current value once rather than collecting it.
        val autoExpandFirstEvent = SettingsRepository.autoExpandFlow.first()
        if (autoExpandFirstEvent) {
            // Returns without work if no target id is found among the current registrations.
            val targetId = findTargetId(f, (uiState.value as CompetitionDetailUiState).registrations) ?: return
            if (!(uiState.value as CompetitionDetailUiState).canAutoScore()) return
            execute(AutoScoreBlock(this, targetId, null), onError = TaskCallback(this, 1))
        }
    }

    override fun onCleanup() {
        // Stops the fetch launched in init so it does not outlive the view model.
        fetchJob?.cancel(null)
    }

    companion object {
        @JvmStatic
        suspend fun syncScores(viewModel: ScoringViewModel) {
            // Any exception is swallowed, and a failed or empty response returns early. In both
            // cases state stays as it was.
            try {
                val result = RefereeService.call(CompetitionRequest(viewModel.competitionId, null, 0)) as ApiResponse<*>
                if (!result.isSuccess || result.data == null) { return }
                val competitionScores = (result.data as DataListResponse<*>).list
                viewModel.update(ScoreListUpdate(1, competitionScores))
                // Auto selection runs only after the new list is stored in state.
                viewModel.applyAutoSelection(competitionScores)
            } catch (ignored: Exception) { }
        }

        @JvmStatic
        suspend fun syncAllScores(viewModel: ScoringViewModel) {
            val competitionId = viewModel.competitionId

            // The requests run one after another. A failed or empty response skips only its own
            // update. Exceptions are not caught here, so a throwing call stops the rest and
            // propagates.
            val riskAlertsResponse = RefereeService.call(CompetitionRequest(competitionId, null, 4)) as ApiResponse<*>
            if (riskAlertsResponse.isSuccess && riskAlertsResponse.data != null) {
                viewModel.update(ResponseReducer(riskAlertsResponse, 4))
            }

            val alertsResponse = RefereeService.call(CompetitionRequest(competitionId, null, 3)) as ApiResponse<*>
            if (alertsResponse.isSuccess && alertsResponse.data != null) {
                viewModel.update(ResponseReducer(alertsResponse, 2))
            }

            val scoresResponse = RefereeService.call(CompetitionRequest(competitionId, null, 0)) as ApiResponse<*>
            if (scoresResponse.isSuccess && scoresResponse.data != null) {
                val competitionScores = (scoresResponse.data as DataListResponse<*>).list
                viewModel.update(ScoreListUpdate(0, competitionScores))
                viewModel.applyAutoSelection(competitionScores)
            }

            val eventScoresResponse = rightAlignedRow(competitionId) as ApiResponse<*>
            if (eventScoresResponse.isSuccess && eventScoresResponse.data != null) {
                viewModel.update(ResponseReducer(eventScoresResponse, 3))
            }

            val countResponse = OverscrollPaginator(competitionId) as ApiResponse<*>
            if (countResponse.isSuccess && countResponse.data != null) {
                // Only scores tied to a registration, keyed by that registration id.
                val countsList = (countResponse.data as PaginatedList<*>).list
                    .filter { (it as CompetitionScore).registration_id > 0 }
                // associateBy keeps the last score for a repeated id. For example, ids [5, 0, 5]
                // give {5 → the second id-5 score}.
                val countsMap = countsList.associateBy { (it as CompetitionScore).registration_id }
                viewModel.update(MapStateUpdate(3, countsMap))
            }
        }
    }
}
