package scoring

import app.update.UiState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration

/**
 * 评分任务界面状态
 */
data class MastersScoringUiState(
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
