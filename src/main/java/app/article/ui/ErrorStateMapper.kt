/*
 * Turns a caught throwable into the error text of one screen's UI state, picked by kind. An
 * instance is applied to the current state and returns a copy with only the error field changed,
 * plus isLoading set false for kinds 0 and 20. Most kinds join a fixed prefix with the message,
 * and kinds that share one state type mostly differ only by that prefix. Kinds 0 to 28 are matched
 * explicitly, and every other value goes to the masters scoring state.
 */
package app.article.ui

import app.account.ProfileUiState
import app.competition.CountingScoringUiState
import app.competition.detail.CompetitionDetailUiState
import app.competition.detail.CompetitionsUiState
import app.countdown.EnduranceScoringUiState
import scoring.MastersScoringUiState
import app.login.LoginState
import app.referee.ApplyRefereeUiState
import app.referee.scoring.EliteFreestyleScoringUiState
import app.schedule.ScheduleUiState
import common.ScoreUiState
import app.scoring.DomesticFreestyleScoringUiState
import forgotpassword.ForgotPasswordUiState
import register.RegisterUiState

// Puts the failure of throwable into a UI state; kind picks the state type and the message prefix
class ErrorStateMapper(private val throwable: Throwable, private val kind: Int) : (Any?) -> Any? {
    /**
     * state must be the state type for this kind, or the cast throws. A null throwable.message shows
     * as the text "null" after the prefix. Only kinds 2 and 13 use the bare message, with their
     * own fallback text.
     */
    override fun invoke(state: Any?): Any? = when (kind) {
        // Example: a message of "timeout" gives isLoading false and an error equal to the prefix
        // followed by "timeout", so ArticleContentComposable skips its spinner and shows its error
        // branch.
        0 -> (state as ArticleUiState).copy(isLoading = false, error = "加载失败: ${throwable.message}")
        1 -> (state as CompetitionDetailUiState).copy(errorMessage = "刷新失败: ${throwable.message}")
        // A non-null message is shown as-is, even when it is empty; the fallback appears only for
        // a null message.
        2 -> (state as CompetitionDetailUiState).copy(errorMessage = throwable.message ?: "无法进入评分")
        3 -> (state as CompetitionDetailUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        4 -> (state as CompetitionsUiState).copy(errorMessage = "刷新失败: ${throwable.message}")
        5 -> (state as CompetitionsUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        6 -> (state as ForgotPasswordUiState).copy(errorMessage = "重置失败: ${throwable.message}")
        7 -> (state as ForgotPasswordUiState).copy(errorMessage = "发送失败: ${throwable.message}")
        8 -> (state as LoginState).copy(errorMessage = "登录失败: ${throwable.message}")
        9 -> (state as LoginState).copy(errorMessage = "发送失败: ${throwable.message}")
        // Uses a full-width colon with no space, unlike the ASCII colon and space of most kinds;
        // kinds 14 and 15 do the same.
        10 -> (state as ProfileUiState).copy(errorMessage = "上传失败：${throwable.message}")
        11 -> (state as ProfileUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        12 -> (state as ProfileUiState).copy(errorMessage = "保存失败: ${throwable.message}")
        // Same rule as kind 2: the bare message, or this fallback only when the message is null.
        13 -> (state as ProfileUiState).copy(errorMessage = throwable.message ?: "注销账号失败")
        14 -> (state as ApplyRefereeUiState).copy(errorMessage = "上传失败：${throwable.message}")
        15 -> (state as ApplyRefereeUiState).copy(errorMessage = "提交失败：${throwable.message}")
        16 -> (state as RegisterUiState).copy(errorMessage = "注册失败: ${throwable.message}")
        17 -> (state as RegisterUiState).copy(errorMessage = "发送失败: ${throwable.message}")
        18 -> (state as ScheduleUiState).copy(errorMessage = "加载比赛失败: ${throwable.message}")
        19 -> (state as ScheduleUiState).copy(errorMessage = "刷新失败: ${throwable.message}")
        // Like kind 0, this kind also sets isLoading false; the other kinds leave every field
        // except the error unchanged.
        20 -> (state as ScoreUiState).copy(isLoading = false, errorMessage = "加载失败: ${throwable.message}")
        21 -> (state as CountingScoringUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        22 -> (state as CountingScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
        23 -> (state as DomesticFreestyleScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
        24 -> (state as DomesticFreestyleScoringUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        25 -> (state as EliteFreestyleScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
        26 -> (state as EliteFreestyleScoringUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        27 -> (state as EnduranceScoringUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        // This is the last explicit kind; any other value, whether negative or above 28, takes the
        // else branch and must be given a MastersScoringUiState.
        28 -> (state as EnduranceScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
        else -> (state as MastersScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
    }
}
