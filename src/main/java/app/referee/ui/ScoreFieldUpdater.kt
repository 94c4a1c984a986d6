package app.referee.ui

// 按事件类型更新评分状态中的单个字段，分数限制在 0~10
class ScoreFieldUpdater(private val data: TeamScoringEvent, private val type: Int) : (TeamScoringUiState) -> TeamScoringUiState {
    override fun invoke(data: TeamScoringUiState): TeamScoringUiState {
        // type picks the event class to cast to, and a mismatched event throws ClassCastException.
        // The remark is stored unclamped.
        return when (type) {
            0 -> data.copy(difficultyScore = (this.data as SetDifficultyScore).value.coerceIn(0.0, 10.0))
            1 -> data.copy(completionScore = (this.data as SetCompletionScore).value.coerceIn(0.0, 10.0))
            2 -> data.copy(artisticScore = (this.data as SetArtisticScore).value.coerceIn(0.0, 10.0))
            else -> data.copy(remark = (this.data as SetRemark).remark)
        }
    }
}
