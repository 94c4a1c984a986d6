package app.competition

import app.competition.CountingScoringUiEvent.*

/**
 * The counting screen's events (ScoreSource in the Java events). Named for what CountingScoreViewModel does
 * with each; SetDuration and SetSingleFootCounting carry a value.
 */
abstract class CountingScoringUiEvent {
    /** Runs the 3-2-1 countdown, then the timer (refused before the race start). */
    object Start : CountingScoringUiEvent()
    object Pause : CountingScoringUiEvent()
    object Resume : CountingScoringUiEvent()
    /** Stops the timer and sends the score. */
    object End : CountingScoringUiEvent()
    /** Stops the timer, zeroes it and sends 0. */
    object Reset : CountingScoringUiEvent()
    object AddAttempt : CountingScoringUiEvent()
    object Increment : CountingScoringUiEvent()
    object Decrement : CountingScoringUiEvent()
    object Submit : CountingScoringUiEvent()
    object DismissError : CountingScoringUiEvent()
}

/** Kind 0 sets the duration of a SetDuration event, kind 1 the single-foot flag of a SetSingleFootCounting. */
internal class CountingSettingReducer(private val event: CountingScoringUiEvent, private val kind: Int) :
    (CountingScoringUiState) -> CountingScoringUiState {
    override fun invoke(state: CountingScoringUiState) = when (kind) {
        0 -> state.copy(durationSeconds = (event as SetDuration).seconds)
        else -> state.copy(singleFootCounting = (event as SetSingleFootCounting).enabled)
    }
}

/** Kind 0 clears the error, 1 runs the timer, 2 puts the timer back to its idle start. */
internal class TimerPhaseReducer(private val kind: Int) : (CountingScoringUiState) -> CountingScoringUiState {
    override fun invoke(state: CountingScoringUiState) = when (kind) {
        0 -> state.copy(errorMessage = null)
        1 -> state.copy(timerState = TimerPhase.RUNNING)
        else -> state.copy(timerState = TimerPhase.IDLE, elapsedMillis = 0L, count = 0, countdown = null)
    }
}
