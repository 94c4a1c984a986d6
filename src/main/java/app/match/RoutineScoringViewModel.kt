/*
 * Keeps the routine scoring screen's state for one registration and turns the screen's events into
 * state updates. Construction launches a load through BaseViewModel.launch, passing a failure
 * callback and a second state update alongside it. Score events clamp their values before storing
 * them. Submit launches work with the state as it stands when the event arrives, so score edits
 * must come before it.
 */
package app.match

import app.countdown.StateReducer
import app.api.MultiLoadBlock
import app.login.RefereeSuspendAction
import app.update.BaseViewModel
import scoring.ScoringFailure

/** What the routine scoring screen asks of [RoutineScoringViewModel]. */
sealed class RoutineScoringEvent {
    data class SetCompletionScore(val value: Double) : RoutineScoringEvent()
    data class SetArtisticScore(val value: Double) : RoutineScoringEvent()
    data class SetRemark(val remark: String) : RoutineScoringEvent()
    data object Submit : RoutineScoringEvent()
    data object ClearError : RoutineScoringEvent()
}

/**
 * Routine scoring of one registration, like the other judge modes but without a difficulty score.
 * Loading starts at construction.
 */
class RoutineScoringViewModel(val competitionId: Int, val registrationId: Int) : BaseViewModel<RoutineScoringUiState, RoutineScoringEvent, Nothing>() {
    init {
        BaseViewModel.launch(this, MultiLoadBlock(this, null, 9), null, { updateState(ScoringFailure(it, 5)) }, { updateState(StateReducer<RoutineScoringUiState>(22)) }, 2)
    }

    override fun initialState() = RoutineScoringUiState(false, null, 0, 0.0, 0.0, "", false, null, false)

    fun onEvent(event: RoutineScoringEvent) {
        // Completion and artistic scores are clamped to the range 0 to 10, so 12.5 is stored as
        // 10.0 and -1.0 as 0.0.
        when (event) {
            is RoutineScoringEvent.SetCompletionScore -> updateState { it.copy(completionScore = event.value.coerceIn(0.0, 10.0)) }
            is RoutineScoringEvent.SetArtisticScore -> updateState { it.copy(artisticScore = event.value.coerceIn(0.0, 10.0)) }
            is RoutineScoringEvent.SetRemark -> updateState { it.copy(remark = event.remark) }
            // uiState.value is read when Submit arrives, so the submission carries the scores and
            // remark set by earlier events.
            RoutineScoringEvent.Submit -> BaseViewModel.launch(
                this, RefereeSuspendAction(this, uiState.value, null, 12), null,
                { updateState(ScoringFailure(it, 6)) }, { updateState(StateReducer<RoutineScoringUiState>(20)) }, 2
            )
            RoutineScoringEvent.ClearError -> updateState(StateReducer<RoutineScoringUiState>(21))
        }
    }
}
