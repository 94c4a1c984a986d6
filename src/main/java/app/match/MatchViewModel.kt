package app.match

import app.countdown.StateReducer
import app.api.ScoreTaskCoroutine
import app.login.RefereeSuspendAction
import app.update.BaseViewModel
import scoring.ScoringFailure

/** What the routine scoring screen asks of [MatchViewModel]. */
sealed class MatchEvent {
    data class SetCompletionScore(val value: Double) : MatchEvent()
    data class SetArtisticScore(val value: Double) : MatchEvent()
    data class SetRemark(val remark: String) : MatchEvent()
    data object Submit : MatchEvent()
    data object ClearError : MatchEvent()
}

/**
 * Routine scoring of one registration, like the other judge modes but without a difficulty score.
 * Loading starts at construction.
 */
class MatchViewModel(val competitionId: Int, val registrationId: Int) : BaseViewModel<MatchState, MatchEvent, Nothing>() {
    init {
        BaseViewModel.launch(this, ScoreTaskCoroutine(this, null, 9), null, { updateState(ScoringFailure(it, 5)) }, { updateState(StateReducer<MatchState>(22)) }, 2)
    }

    override fun initialState() = MatchState(false, null, 0, 0.0, 0.0, "", false, null, false)

    fun onEvent(event: MatchEvent) {
        when (event) {
            is MatchEvent.SetCompletionScore -> updateState { it.copy(completionScore = event.value.coerceIn(0.0, 10.0)) }
            is MatchEvent.SetArtisticScore -> updateState { it.copy(artisticScore = event.value.coerceIn(0.0, 10.0)) }
            is MatchEvent.SetRemark -> updateState { it.copy(remark = event.remark) }
            MatchEvent.Submit -> BaseViewModel.launch(
                this, RefereeSuspendAction(this, uiState.value, null, 12), null,
                { updateState(ScoringFailure(it, 6)) }, { updateState(StateReducer<MatchState>(20)) }, 2
            )
            MatchEvent.ClearError -> updateState(StateReducer<MatchState>(21))
        }
    }
}
