/*
 * Maps a caseIndex to one fixed state transition and applies it to a state passed as Any?,
 * returning a modified copy. The caller must pair each index with the matching state class, since
 * every branch casts and a mismatch throws ClassCastException. Case 0 only checks that its input
 * is a Throwable and yields Unit, and every index outside 0 to 28, negatives included, falls into
 * the decrement branch.
 */
package app.referee

import app.competition.CountingScoringUiState
import app.competition.TimerPhase
import app.account.ProfileUiState
import app.schedule.ScheduleUiState
import register.RegisterUiState

/**
 * 各页面界面状态的更新函数。
 *
 * caseIndex：0=忽略异常回调，1~5=申请裁判状态，6~10=注册状态，11~15=个人资料状态，
 * 16~17=赛程状态，其余=计数计分状态。
 */
internal class StateReducer(
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(currentState: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The cast is kept only for its type check; the Throwable itself is discarded.
                currentState as Throwable
                Unit
            }
            1 -> (currentState as ApplyRefereeUiState).copy(isUploading = true)
            // Clearing the reply and setting status to null resets the audit result, while case 4
            // sets status to 0 instead.
            2 -> (currentState as ApplyRefereeUiState).copy(
                auditReply = "", status = null
            )
            3 -> (currentState as ApplyRefereeUiState).copy(isLoading = true)
            4 -> (currentState as ApplyRefereeUiState).copy(
                auditReply = "", status = 0
            )
            5 -> (currentState as ApplyRefereeUiState).copy(isSendingCode = true)
            6 -> (currentState as RegisterUiState).copy(showPrivacyDialog = false)
            7 -> (currentState as RegisterUiState).copy(showAgreementDialog = false)
            8 -> (currentState as RegisterUiState).copy(errorMessage = null)
            9 -> (currentState as RegisterUiState).copy(showAgreementDialog = true)
            10 -> (currentState as RegisterUiState).copy(showPrivacyDialog = true)
            11 -> (currentState as ProfileUiState).copy(errorMessage = null)
            12 -> (currentState as ProfileUiState).copy(showLogoutDialog = false)
            13 -> (currentState as ProfileUiState).copy(showEditDialog = false)
            14 -> (currentState as ProfileUiState).copy(showLogoutDialog = true)
            15 -> (currentState as ProfileUiState).copy(showEditDialog = true)
            16 -> (currentState as ScheduleUiState).copy(isRefreshing = true)
            17 -> (currentState as ScheduleUiState).copy(isRefreshing = false)
            18 -> (currentState as CountingScoringUiState).copy(timerState = TimerPhase.PAUSED)
            // Enters the countdown phase with the counter starting at 3.
            19 -> (currentState as CountingScoringUiState).copy(
                timerState = TimerPhase.COUNTDOWN, countdown = 3
            )
            // Cases 20 and 21 produce the same result.
            20 -> (currentState as CountingScoringUiState).copy(countingLocked = true)
            21 -> (currentState as CountingScoringUiState).copy(countingLocked = true)
            22 -> (currentState as CountingScoringUiState).copy(countingLocked = false)
            23 -> (currentState as CountingScoringUiState).copy(timerState = TimerPhase.FINISHED)
            24 -> (currentState as CountingScoringUiState).copy(isLoading = false)
            25 -> (currentState as CountingScoringUiState).copy(isSubmitting = false)
            // Entering RUNNING resets elapsedMillis to 0, so elapsed time is measured from this
            // transition.
            26 -> (currentState as CountingScoringUiState).copy(
                timerState = TimerPhase.RUNNING, elapsedMillis = 0L
            )
            27 -> {
                val state = currentState as CountingScoringUiState
                state.copy(attempts = state.attempts + 1)
            }
            28 -> {
                val state = currentState as CountingScoringUiState
                state.copy(count = state.count + 1)
            }
            else -> {
                val state = currentState as CountingScoringUiState
                // The count has no lower bound here, so a count of 0 becomes -1.
                state.copy(count = state.count - 1)
            }
        }
    }
}
