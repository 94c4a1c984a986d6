package scoring


/**
 * What the masters scoring screen asks of [MastersScoringViewModel]; the other kinds have files of their
 * own. The Java kinds pass 0 for [marker], which nothing reads.
 */
abstract class MastersScoringEvent(@Suppress("UNUSED_PARAMETER") marker: Int = 0)

/** The remark. */
data class SetRemark(val remark: String) : MastersScoringEvent()

/** Puts one event's value into the state, the scores clamped to 0..10: index 0 difficulty, 1 completion, 2 artistic, 3 remark. */
class ScoreUpdate(private val event: MastersScoringEvent, private val index: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val s = state as MastersScoringUiState
        return when (index) {
            0 -> s.copy(difficultyScore = (event as SetDifficultyScore).value.coerceIn(0.0, 10.0))
            1 -> s.copy(completionScore = (event as SetCompletionScore).value.coerceIn(0.0, 10.0))
            2 -> s.copy(artisticScore = (event as SetArtisticScore).value.coerceIn(0.0, 10.0))
            else -> s.copy(remark = (event as SetRemark).remark)
        }
    }
}

/** Turns a screen callback value into a [MastersScoringViewModel] call: 0–2 a slider's Float, 3 the remark, 4 a load failure, else a submit failure. */
class ScoreCallback(private val target: MastersScoringViewModel, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> target.onAction(SetDifficultyScore((value as Float).toDouble()))
            1 -> target.onAction(SetCompletionScore((value as Float).toDouble()))
            2 -> target.onAction(SetArtisticScore((value as Float).toDouble()))
            3 -> target.onAction(SetRemark(value as String))
            4 -> target.updateState(ScoringFailure(value as Throwable, 5))
            else -> target.updateState(ScoringFailure(value as Throwable, 6))
        }
    }
}
