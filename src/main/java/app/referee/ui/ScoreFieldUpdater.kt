/*
 * Returns a copy of TeamScoringUiState with one field replaced from the event, chosen by the
 * integer type; the event must be the subclass that its type expects, or the cast throws.
 */
package app.referee.ui

// 按事件类型更新评分状态中的单个字段，分数限制在 0~10
class ScoreFieldUpdater(private val event: TeamScoringEvent, private val type: Int) : (TeamScoringUiState) -> TeamScoringUiState {
    override fun invoke(state: TeamScoringUiState): TeamScoringUiState {
        return when (type) {
            // Types 0 to 2 clamp the score, so 12.5 is stored as 10.0 and -1.0 as 0.0; any other
            // type sets the remark.
            0 -> state.copy(difficultyScore = (event as SetDifficultyScore).value.coerceIn(0.0, 10.0))
            1 -> state.copy(completionScore = (event as SetCompletionScore).value.coerceIn(0.0, 10.0))
            2 -> state.copy(artisticScore = (event as SetArtisticScore).value.coerceIn(0.0, 10.0))
            else -> state.copy(remark = (event as SetRemark).remark)
        }
    }
}
