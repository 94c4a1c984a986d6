package app.referee.ui

import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import app.update.UiState

// 团队评分界面状态
data class TeamScoringUiState(
    val isLoading: Boolean,                      // 加载中
    val registration: CompetitionRegistration?,  // 参赛人信息
    val existingScoreId: Int,                    // 已有评分 ID
    val difficultyScore: Double,                 // 难度评分
    val completionScore: Double,                 // 完成质量评分
    val artisticScore: Double,                   // 艺术表现力评分
    val remark: String,                          // 评价
    val isSubmitting: Boolean,                   // 提交中
    val errorMessage: String?,                   // 错误信息
    val submitSuccess: Boolean                   // 提交成功
) : UiState
