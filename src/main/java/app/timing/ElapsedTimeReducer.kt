package app.timing

import app.competition.CountingScoringUiState
import app.countdown.EnduranceScoringUiState

/**
 * Puts a time in milliseconds into a timer state: kind 0 sets the counting duration (whole
 * seconds), kinds 1 to 3 the counting elapsed time, 4 and above the endurance elapsed time.
 */
class ElapsedTimeReducer(private val kind: Int, private val millis: Long) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (kind) {
        0 -> (state as CountingScoringUiState).copy(durationSeconds = (millis / 1000L).toInt())
        1, 2, 3 -> (state as CountingScoringUiState).copy(elapsedMillis = millis)
        else -> (state as EnduranceScoringUiState).copy(elapsedMillis = millis)
    }
}
