package regulation

import scoring.ScoringFailure

/**
 * What the regulation scoring screen asks of [RegulationScoringViewModel]; the other kinds have files of their
 * own. The Java kinds pass 0 for [marker], which nothing reads.
 */
abstract class RegulationScoringEvent(@Suppress("UNUSED_PARAMETER") marker: Int = 0)

/** The remark. */
data class SetRemark(val remark: String) : RegulationScoringEvent()

/** Puts one event's value into the state, the scores clamped to 0..10: index 0 difficulty, 1 completion, 2 artistic, 3 remark. */
class ScoreUpdate(private val event: RegulationScoringEvent, private val index: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val s = state as RegulationScoringUiState
        return when (index) {
            0 -> s.copy(difficultyScore = (event as SetDifficultyScore).difficultyScore.coerceIn(0.0, 10.0))
            1 -> s.copy(completionScore = (event as SetCompletionScore).completionScore.coerceIn(0.0, 10.0))
            2 -> s.copy(artisticScore = (event as SetArtisticScore).artisticScore.coerceIn(0.0, 10.0))
            else -> s.copy(remark = (event as SetRemark).remark)
        }
    }
}

/** Turns a screen callback value into a [RegulationScoringViewModel] call: 0–2 a slider's Float, 3 the remark, 4 a load failure, else a submit failure. */
class ScoreHandler(private val target: RegulationScoringViewModel, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> target.handleAction(SetDifficultyScore((value as Float).toDouble()))
            1 -> target.handleAction(SetCompletionScore((value as Float).toDouble()))
            2 -> target.handleAction(SetArtisticScore((value as Float).toDouble()))
            3 -> target.handleAction(SetRemark(value as String))
            4 -> target.updateState(ScoringFailure(value as Throwable, 5))
            else -> target.updateState(ScoringFailure(value as Throwable, 6))
        }
    }
}
