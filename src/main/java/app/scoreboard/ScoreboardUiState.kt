package app.scoreboard

import app.update.UiState

/**
 * 记分板界面状态
 */
data class ScoreboardUiState(
    val isLoading: Boolean,
    val errorMessage: String?
) : UiState
