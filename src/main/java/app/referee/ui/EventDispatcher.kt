/*
 * Turns an untyped callback value into a TeamScoringViewModel call, chosen by the fixed type code:
 * codes 0–3 send score or remark events, and any other code reports a failure.
 */
package app.referee.ui

import scoring.ScoringFailure

class EventDispatcher(
    val target: TeamScoringViewModel,
    val type: Int
): (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
           // The value must match the code, as a Float for 0–2 (the slider's), a String for 3 or a
           // Throwable otherwise, or the cast throws ClassCastException.
           0 -> target.handleEvent(SetDifficultyScore((value as Float).toDouble()))
           1 -> target.handleEvent(SetCompletionScore((value as Float).toDouble()))
           2 -> target.handleEvent(SetArtisticScore((value as Float).toDouble()))
           3 -> target.handleEvent(SetRemark(value as String))
           4 -> target.updateState(ScoringFailure(value as Throwable, 5))
           else -> target.updateState(ScoringFailure(value as Throwable, 6))
        }
    }
}
