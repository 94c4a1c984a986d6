package app.referee.scoring

/** What the elite freestyle scoring screen asks of [EliteFreestyleScoringViewModel]; the other kinds have files of their own. */
abstract class EliteFreestyleScoringEvent

data class SetRemark(val remark: String) : EliteFreestyleScoringEvent()

/** Puts one event's value into the state, the scores clamped to 0..10: index 0 difficulty, 1 completion, 2 artistic, 3 remark. */
class EventReducer(private val event: EliteFreestyleScoringEvent, private val index: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val s = state as EliteFreestyleScoringUiState
        return when (index) {
            0 -> s.copy(difficultyScore = (event as SetDifficultyScore).value.coerceIn(0.0, 10.0))
            1 -> s.copy(completionScore = (event as SetCompletionScore).value.coerceIn(0.0, 10.0))
            2 -> s.copy(artisticScore = (event as SetArtisticScore).value.coerceIn(0.0, 10.0))
            else -> s.copy(remark = (event as SetRemark).remark)
        }
    }
}

/** Turns a screen callback value into a [EliteFreestyleScoringViewModel] call: 0–2 a slider's Float, 3 the remark, 4 a load failure, else a submit failure. */
class StateEventHandler(private val target: EliteFreestyleScoringViewModel, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> target.onEvent(SetDifficultyScore((value as Float).toDouble()))
            1 -> target.onEvent(SetCompletionScore((value as Float).toDouble()))
            2 -> target.onEvent(SetArtisticScore((value as Float).toDouble()))
            3 -> target.onEvent(SetRemark(value as String))
            4 -> target.updateState(app.article.ui.ErrorStateMapper(value as Throwable, 26))
            else -> target.updateState(app.article.ui.ErrorStateMapper(value as Throwable, 25))
        }
    }
}
