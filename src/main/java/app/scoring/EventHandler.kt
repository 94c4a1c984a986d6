/*
 * Turns a one-argument UI callback into a view-model call, with the constructor's kind fixing what
 * each call sends. Kinds 0 to 4 cast the argument and send a difficulty, score or remark event.
 * Kind 5 and every other kind wrap a Throwable for updateState.
 */
package app.scoring

import app.article.ui.ErrorStateMapper

// Forwards a UI callback to the view model; kind selects the event.
class EventHandler(private val target: DomesticFreestyleScoringViewModel, private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(argument: Any?) {
        // Each cast throws if the argument is null or of a different type than its branch expects.
        when (kind) {
            0 -> {
                // Kind 0 sets level 1, kind 1 sets level 2 and kind 2 sets level 3.
                val value = argument as Int
                target.handleEvent(DomesticFreestyleScoringEvent.SetDifficulty(1, value))
            }
            1 -> {
                val value = argument as Int
                target.handleEvent(DomesticFreestyleScoringEvent.SetDifficulty(2, value))
            }
            2 -> {
                val value = argument as Int
                target.handleEvent(DomesticFreestyleScoringEvent.SetDifficulty(3, value))
            }
            3 -> {
                // The slider passes a Float; the score is held as a Double.
                val score = argument as Float
                target.handleEvent(DomesticFreestyleScoringEvent.SetScore(score.toDouble()))
            }
            4 -> {
                val remark = argument as String
                target.handleEvent(SetRemark(remark))
            }
            5 -> {
                val source = argument as Throwable
                target.updateState(ErrorStateMapper(source, 24))
            }
            else -> {
                val error = argument as Throwable
                target.updateState(ErrorStateMapper(error, 23))
            }
        }
    }
}
