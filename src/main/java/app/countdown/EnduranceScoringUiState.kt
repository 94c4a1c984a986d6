/*
 * Holds the immutable screen state for scoring one endurance attempt: loading and submission
 * flags, the registration, timer phase and readings, and the count, violations and remark entered
 * so far, plus two values derived from them for display.
 */
package app.countdown

import app.competition.TimerPhase
import app.update.UiState
import com.obbedex.referee.data.remote.dto.CompetitionRegistration

/**
 * 耐力赛记录 UI 状态
 */
data class EnduranceScoringUiState(
    val isLoading: Boolean,
    val registration: CompetitionRegistration?,
    val existingScoreId: Int,

    // 计时状态
    val timerState: TimerPhase,
    val countdownSeconds: Int,           // 倒计时秒数
    val elapsedMillis: Long,             // 计时已用毫秒数
    val targetCount: Int,                // 目标动作个数
    val singleFootCounting: Boolean,     // 是否按单脚计数

    // 本次记录
    val count: Int,                      // 当前完成个数
    val violations: Int,                 // 犯规次数
    val remark: String,                  // 备注

    val isSubmitting: Boolean,
    val errorMessage: String?,
    val submitSuccess: Boolean
) : UiState {
    /** 实际记录个数（单脚计数时×2） */
    val adjustedCount: Int
        get() = if (singleFootCounting) count * 2 else count

    /** 格式化的计时显示 M:SS.CC，不足一分钟时为 SS.CC */
    val formattedTime: String
        get() {
            val totalSeconds = elapsedMillis / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            // Hundredths come from the leftover milliseconds, so 61234 ms gives totalSeconds 61,
            // minutes 1, seconds 1, centis 23, shown as 1:01.23.
            val centis = (elapsedMillis % 1000) / 10
            return if (minutes > 0) {
                String.format("%d:%02d.%02d", minutes, seconds, centis)
            } else {
                // Under a minute the minutes part is dropped, so 5070 ms shows as 05.07.
                String.format("%02d.%02d", seconds, centis)
            }
        }
}
