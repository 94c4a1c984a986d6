package app.timing

import app.competition.TimerPhase
import app.countdown.EnduranceScoringUiState

/** The endurance timer's status changes and counts, by code as CountdownViewModel hands them. */
class EnduranceStatusReducer(private val code: Int) : (EnduranceScoringUiState) -> EnduranceScoringUiState {
    override fun invoke(state: EnduranceScoringUiState): EnduranceScoringUiState = when (code) {
        20 -> state.copy(timerState = TimerPhase.RUNNING, countdownSeconds = 0)
        21 -> state.copy(timerState = TimerPhase.IDLE, elapsedMillis = 0L, count = 0, violations = 0)
        22 -> state.copy(timerState = TimerPhase.FINISHED)
        23 -> state.copy(timerState = TimerPhase.COUNTDOWN, countdownSeconds = 3)
        24 -> state.copy(timerState = TimerPhase.PAUSED)
        // One more jump; reaching the target count finishes the run.
        27 -> state.copy(count = state.count + 1).let {
            if (it.adjustedCount >= it.targetCount) it.copy(timerState = TimerPhase.FINISHED) else it
        }
        28 -> state.copy(count = (state.count - 1).coerceAtLeast(0))
        else -> state.copy(violations = state.violations + 1)
    }
}
