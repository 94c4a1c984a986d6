package app.competition

import app.judge.JudgeScoreEvent
import app.judge.JudgeUiState
import app.judge.calculateTotalScore
import com.obbedex.referee.data.remote.dto.CompetitionScore

// kind 0 applies a loaded score to the counting state; any other kind stores a judge score and recomputes the total.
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
            var s = state as JudgeUiState
            // An index outside 1 to 3 changes no score, but the total is still recomputed.
            s = when ((payload as JudgeScoreEvent).index) {
                1 -> s.copy(firstScore = value)
                2 -> s.copy(secondScore = value)
                3 -> s.copy(thirdScore = value)
                else -> s
            }
            s.copy(totalScore = calculateTotalScore(s.firstScore, s.secondScore, s.thirdScore))
        }
    }
}
