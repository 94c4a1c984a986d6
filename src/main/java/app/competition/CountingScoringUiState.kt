/*
 * Holds the counting screen's state as an immutable data class that the reducers copy. count is
 * the raw tally, and computeScore doubles it when singleFootCounting is set, so count 45 gives a
 * score of 90. title falls back to a fixed label until the registration loads.
 */
package app.competition

import app.update.UiState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration

/**
 * 计数赛评分 UI 状态
 */
data class CountingScoringUiState(
    val isLoading: Boolean,
    val registration: CompetitionRegistration?,
    val existingScoreId: Int,

    // 计时状态
    val timerState: TimerPhase,
    val countdownSeconds: Int,           // 倒计时秒数
    val elapsedMillis: Long,             // 计时已用毫秒数
    val durationSeconds: Int,            // 计时时长（秒）
    val singleFootCounting: Boolean,     // 是否按单脚计数

    // 本次记录
    val count: Int,                      // 当前完成个数
    val attempts: Int,
    val remark: String,                  // 备注

    val isSubmitting: Boolean,
    val errorMessage: String?,
    val submitSuccess: Boolean,
    val countdown: Int?,                 // 倒计时遮罩上的数字，null 时不显示
    val countingLocked: Boolean
) : UiState {
    /** 实际成绩个数（单脚计数时×2） */
    fun computeScore(): Int = if (singleFootCounting) count * 2 else count

    /** 计时尚未开始 */
    fun isTimerIdle(): Boolean = timerState == TimerPhase.IDLE

    /** 标题：运动员姓名，未加载时为“计数赛评分” */
    val title: String get() = registration?.real_name ?: "计数赛评分"

    /**
     * Exposes errorMessage under the name message.
     */
    val message: String? get() = errorMessage
}
