package app.competition

import app.competition.CountingScoringUiEvent.*

/**
 * The counting screen's events (ScoreSource in the Java events). Named for what TimerViewModel does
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

/**
 * The counting state's reducers of app.referee.StateReducer (cases 18 to 29), which cannot join the
 * build while its other screens' cases do not compile.
 */
internal class CountingStateReducer(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(currentState: Any?): Any? {
        return when (caseIndex) {
            18 -> (currentState as CountingScoringUiState).copy(timerState = TimerPhase.PAUSED)
            // Entering COUNTDOWN always restarts it at 3; elapsedMillis is left as it was.
            19 -> (currentState as CountingScoringUiState).copy(
                timerState = TimerPhase.COUNTDOWN, countdown = 3
            )
            20 -> (currentState as CountingScoringUiState).copy(countingLocked = true)
            21 -> (currentState as CountingScoringUiState).copy(countingLocked = true)
            22 -> (currentState as CountingScoringUiState).copy(countingLocked = false)
            23 -> (currentState as CountingScoringUiState).copy(timerState = TimerPhase.FINISHED)
            24 -> (currentState as CountingScoringUiState).copy(isLoading = false)
            25 -> (currentState as CountingScoringUiState).copy(isSubmitting = false)
            26 -> (currentState as CountingScoringUiState).copy(
                timerState = TimerPhase.RUNNING, elapsedMillis = 0L
            )
            27 -> {
                val state = currentState as CountingScoringUiState
                // The increment is relative to the state passed in, so applying this reducer twice
                // adds 2.
                state.copy(attempts = state.attempts + 1)
            }
            28 -> {
                val state = currentState as CountingScoringUiState
                state.copy(count = state.count + 1)
            }
            else -> {
                // The decrement has no lower bound: a count of 0 becomes -1.
                val state = currentState as CountingScoringUiState
                state.copy(count = state.count - 1)
            }
        }
    }
}

/** Kind 0 sets the duration of a SetDuration event, kind 1 the single-foot flag of a SetSingleFootCounting. */
internal class UpdateMessage(private val event: CountingScoringUiEvent, private val kind: Int) :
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
