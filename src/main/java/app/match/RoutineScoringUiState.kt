package app.match

import app.update.UiState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration

/** 套路评分界面状态: like the other judge states, without a difficulty score. */
data class RoutineScoringUiState(
    val isLoading: Boolean,
    val registration: CompetitionRegistration?,
    val existingScoreId: Int,
    val completionScore: Double,
    val artisticScore: Double,
    val remark: String,
    val isSubmitting: Boolean,
    val errorMessage: String?,
    val submitSuccess: Boolean
) : UiState
