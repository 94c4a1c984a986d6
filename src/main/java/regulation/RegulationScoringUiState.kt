package regulation

import app.update.UiState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration

/** 规定动作评分界面状态 */
data class RegulationScoringUiState(
    val isLoading: Boolean,
    val registration: CompetitionRegistration?,
    val existingScoreId: Int,
    val difficultyScore: Double,
    val completionScore: Double,
    val artisticScore: Double,
    val remark: String,
    val isSubmitting: Boolean,
    val errorMessage: String?,
    val submitSuccess: Boolean
) : UiState
