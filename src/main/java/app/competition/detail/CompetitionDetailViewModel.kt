/*
 * Drives the detail screen of one competition: its detail, sessions, live states, registrations
 * and scores. Construction runs refresh and launches a second job that onCleared cancels. syncAll
 * fetches the five parts one after another through RefereeService.withTokenRefresh and folds each
 * success into state with its own updater. syncLiveStates repeats only the live-state step. After
 * live states arrive, applyAutoSelection may call enterScoring when the auto-enter setting is on
 * and a session is active.
 */
package app.competition.detail

import app.article.ui.ApiResponseMapper
import androidx.lifecycle.viewModelScope

import app.update.BaseViewModel
import app.api.CompetitionRequest
import app.api.MultiActionFunction
import app.api.RefereeService
import app.api.MultiMapFunction
import app.api.fetchRefereeTask
import app.update.UiEvent
import app.coroutine.SuspendBlock
import app.settings.SettingsRepository

import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.CompetitionLiveState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionScore
import com.obbedex.referee.data.remote.dto.DataListResponse
import com.obbedex.referee.data.remote.dto.PaginatedList

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * competitionId stays fixed for the view model's life, and every request in the companion uses it.
 */
class CompetitionDetailViewModel(
    val competitionId: Int,
) : BaseViewModel<CompetitionDetailUiState, UiEvent, Any?>() {

    /**
     * The job is kept so that onCleared can cancel it and init can see whether one is still
     * running.
     */
    var pollJob: Job? = null

    init {
        refresh()
        // refresh runs first. The isActive check keeps a running poll job from being launched
        // twice.
        if (pollJob?.isActive != true) {
            pollJob = viewModelScope.launch(block = SuspendBlock(this, null, 10))
        }
    }

    /**
     * competition is null and registrations are empty here, so the first refresh counts as a first
     * load.
     */
    override fun initialState() = CompetitionDetailUiState(
        false,
        false,
        null,
        emptyList(),
        emptyList(),
        emptyList(),
        emptyMap(),
        null,
    )

    fun onEvent(event: UiEvent) {
        // Any event other than Refresh or Dismiss throws NoWhenBranchMatchedException.
        when (event) {
            is Refresh -> refresh()
            is Dismiss -> updateState(MultiMapFunction(12))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun refresh() {
        // Nothing loaded yet: no competition and no registrations in the current state.
        val isEmpty = uiState.value.competition == null &&
            uiState.value.registrations.isEmpty()
        // isEmpty is read once, before the launch. On first open it is true and completion applies
        // kind 13; a later refresh on loaded state applies kind 11. Errors go to ErrorDispatcher
        // kind 0.
        BaseViewModel.launch(
            this, { refreshCoroutine(this, isEmpty) }, null,
            onError = ErrorDispatcher(this, 0),
            // A first load ends the loading state; a later refresh ends the refreshing one.
            onComplete = { updateState(MultiMapFunction(if (isEmpty) 13 else 11)) }, mask = 0,
        )
    }

    /** Picks [registrationId] for scoring: see [fetchRefereeTask]; a failure shows its message. */
    fun enterScoring(registrationId: Int) {
        // Failures go to ErrorDispatcher kind 1 instead of refresh's kind 0, and no completion
        // step is passed.
        BaseViewModel.launch(this, { fetchRefereeTask(this, registrationId) }, null, ErrorDispatcher(this, 1), null, 0)
    }

    suspend fun applyAutoSelection(liveStates: List<*>) {
        // Only the setting's first emitted value is read, and the call suspends until one is
        // available.
        val autoEnterScoring = SettingsRepository.autoEnterScoringFlow.first()
        if (autoEnterScoring) {
            val targetId = findTargetId(liveStates, uiState.value.registrations) ?: return
            // Both a target and an active session are needed. For example, a target found while
            // hasActiveSession is false enters nothing.
            if (!uiState.value.hasActiveSession) return
            enterScoring(targetId)
        }
    }

    override fun onCleared() {
        // Stops the poll launched in init so it does not outlive the view model.
        pollJob?.cancel(null)
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun syncLiveStates(viewModel: CompetitionDetailViewModel) {
            // Any exception, including a failed cast of the data, is swallowed. A failed round
            // leaves the state as it was.
            try {
                val result = RefereeService.withTokenRefresh(CompetitionRequest(viewModel.competitionId, null, 0)) as ApiResponse<*>
                if (!result.isSuccess || result.data == null) { return }
                val liveStates = (result.data as DataListResponse<CompetitionLiveState>).list
                viewModel.updateState(LiveStatesUpdater(1, liveStates))
                // Auto-selection gets the fresh list directly, but it matches it against the
                // registrations already in state.
                viewModel.applyAutoSelection(liveStates)
            } catch (ignored: Exception) { }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun syncAll(viewModel: CompetitionDetailViewModel) {
            // There is no try here, so an exception from any request skips the remaining steps and
            // reaches the caller.
            val competitionId = viewModel.competitionId

            // Live states are fetched before registrations. On a first sync, auto-selection may
            // find no target because registrations in state may still be empty.
            val detailResponse = RefereeService.withTokenRefresh(CompetitionRequest(competitionId, null, 4)) as ApiResponse<*>
            if (detailResponse.isSuccess && detailResponse.data != null) {
                viewModel.updateState(ApiResponseMapper(detailResponse, 4))
            }

            // A failed or empty response only skips its own update, and the next request still
            // runs.
            val sessionsResponse = RefereeService.withTokenRefresh(CompetitionRequest(competitionId, null, 3)) as ApiResponse<*>
            if (sessionsResponse.isSuccess && sessionsResponse.data != null) {
                viewModel.updateState(ApiResponseMapper(sessionsResponse, 2))
            }

            val liveStatesResponse = RefereeService.withTokenRefresh(CompetitionRequest(competitionId, null, 0)) as ApiResponse<*>
            if (liveStatesResponse.isSuccess && liveStatesResponse.data != null) {
                val liveStates = (liveStatesResponse.data as DataListResponse<CompetitionLiveState>).list
                viewModel.updateState(LiveStatesUpdater(0, liveStates))
                viewModel.applyAutoSelection(liveStates)
            }

            val registrationsResponse = RefereeService.withTokenRefresh(CompetitionRequest(competitionId, null, 1)) as ApiResponse<*>
            if (registrationsResponse.isSuccess && registrationsResponse.data != null) {
                viewModel.updateState(ApiResponseMapper(registrationsResponse, 3))
            }

            val scoresResponse = RefereeService.withTokenRefresh(CompetitionRequest(competitionId, null, 2)) as ApiResponse<*>
            if (scoresResponse.isSuccess && scoresResponse.data != null) {
                // Only scores tied to a registration, keyed by that registration id.
                val scores = (scoresResponse.data as PaginatedList<*>).list
                    .filter { (it as CompetitionScore).registration_id > 0 }
                // associateBy keeps the last score for each id. Two scores for registration 7
                // leave only the later one in the list.
                val scoresByRegistrationId = scores.associateBy { (it as CompetitionScore).registration_id }
                viewModel.updateState(MultiActionFunction(3, scoresByRegistrationId))
            }
        }
    }
}

/**
 * The registration to enter scoring for after a live update: in the first session in progress,
 * the registration of its lowest position that is among [registrations]; null when there is none.
 */
fun findTargetId(liveStates: List<*>, registrations: List<CompetitionRegistration>): Int? =
    liveStates.filterIsInstance<CompetitionLiveState>()
        .firstOrNull { it.session?.status == 2 }?.session?.slots.orEmpty()
        .sortedBy { it.position_no }
        .firstNotNullOfOrNull { slot -> registrations.firstOrNull { it.id == slot.registration_id }?.id }
