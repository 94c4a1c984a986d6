package app.competition

import app.scoring.DomesticFreestyleScoringEvent
import app.scoring.DomesticFreestyleScoringUiState
import app.scoring.clampedScore
import com.obbedex.referee.data.remote.dto.CompetitionScore

// kind 0 applies a loaded score to the counting state; any other kind stores a difficulty level count and recomputes the score.
class StateUpdater(private val value: Int, private val kind: Int, private val payload: Any) : (Any?) -> Any? {

    override fun invoke(state: Any?): Any? = when (kind) {

        0 -> {
            // If the kind does not match the state's type, this cast throws ClassCastException.
            val remote = payload as CompetitionScore
            val prev = state as CountingScoringUiState
            prev.copy(
                existingScoreId = remote.id,
                count = value,
                remark = remote.remark,
                durationSeconds = if (remote.duration > 0) remote.duration else prev.durationSeconds,
                elapsedMillis = (if (remote.duration > 0) remote.duration else prev.durationSeconds) * 1000L,
                timerState = TimerPhase.FINISHED,
            )
        }

        else -> {
            var updated = state as DomesticFreestyleScoringUiState
            // A level outside 1 to 3 changes no count, but the total is still recomputed.
            updated = when ((payload as DomesticFreestyleScoringEvent.SetDifficulty).level) {
                1 -> updated.copy(diffL1 = value)
                2 -> updated.copy(diffL2 = value)
                3 -> updated.copy(diffL3 = value)
                else -> updated
            }
            updated.copy(scoreValue = clampedScore(updated.diffL1, updated.diffL2, updated.diffL3))
        }
    }
}
