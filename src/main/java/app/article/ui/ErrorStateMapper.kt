package app.article.ui

import app.account.ProfileUiState
import app.competition.CountingScoringUiState
import app.competition.detail.CompetitionDetailUiState
import app.competition.detail.CompetitionsUiState
import app.countdown.EnduranceScoringUiState
import scoring.ScoreState
import app.login.LoginState
import app.referee.ApplyRefereeUiState
import app.referee.scoring.EliteFreestyleScoringUiState
import app.schedule.ScheduleUiState
import common.ScoreUiState as ScoreboardUiState
import app.scoring.DomesticFreestyleScoringUiState
import forgotpassword.ForgotPasswordUiState
import register.RegisterUiState

// Puts the failure of throwable into a UI state; kind picks the state type and the message prefix
class ErrorStateMapper(private val throwable: Throwable, private val kind: Int) : (Any?) -> Any? {
    /**
     * p1 must be the state type for this kind, or the cast throws. A null throwable.message shows
     * as the text "null" after the prefix. Only kinds 2 and 13 use the bare message, with their
     * own fallback text.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // isLoading must be reset here. ArticleContentComposable checks isLoading before error, so
        // otherwise the spinner would hide the message.
        0 -> (p1 as ArticleUiState).copy(isLoading = false, error = "加载失败: ${throwable.message}")
        1 -> (p1 as CompetitionDetailUiState).copy(errorMessage = "刷新失败: ${throwable.message}")
        2 -> (p1 as CompetitionDetailUiState).copy(errorMessage = throwable.message ?: "无法进入评分")
        3 -> (p1 as CompetitionDetailUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        4 -> (p1 as CompetitionsUiState).copy(errorMessage = "刷新失败: ${throwable.message}")
        5 -> (p1 as CompetitionsUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        6 -> (p1 as ForgotPasswordUiState).copy(errorMessage = "重置失败: ${throwable.message}")
        7 -> (p1 as ForgotPasswordUiState).copy(errorMessage = "发送失败: ${throwable.message}")
        8 -> (p1 as LoginState).copy(errorMessage = "登录失败: ${throwable.message}")
        9 -> (p1 as LoginState).copy(errorMessage = "发送失败: ${throwable.message}")
        // Kinds 10, 14 and 15 use a full-width colon. The other prefixes use an ASCII colon and a
        // space.
        10 -> (p1 as ProfileUiState).copy(errorMessage = "上传失败：${throwable.message}")
        11 -> (p1 as ProfileUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        12 -> (p1 as ProfileUiState).copy(errorMessage = "保存失败: ${throwable.message}")
        13 -> (p1 as ProfileUiState).copy(errorMessage = throwable.message ?: "注销账号失败")
        14 -> (p1 as ApplyRefereeUiState).copy(errorMessage = "上传失败：${throwable.message}")
        15 -> (p1 as ApplyRefereeUiState).copy(errorMessage = "提交失败：${throwable.message}")
        16 -> (p1 as RegisterUiState).copy(errorMessage = "注册失败: ${throwable.message}")
        17 -> (p1 as RegisterUiState).copy(errorMessage = "发送失败: ${throwable.message}")
        18 -> (p1 as ScheduleUiState).copy(errorMessage = "加载比赛失败: ${throwable.message}")
        19 -> (p1 as ScheduleUiState).copy(errorMessage = "刷新失败: ${throwable.message}")
        // Like kind 0, this also clears isLoading, so the error replaces the loading state.
        20 -> (p1 as ScoreboardUiState).copy(isLoading = false, errorMessage = "加载失败: ${throwable.message}")
        21 -> (p1 as CountingScoringUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        22 -> (p1 as CountingScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
        23 -> (p1 as DomesticFreestyleScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
        24 -> (p1 as DomesticFreestyleScoringUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        25 -> (p1 as EliteFreestyleScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
        26 -> (p1 as EliteFreestyleScoringUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        27 -> (p1 as EnduranceScoringUiState).copy(errorMessage = "加载失败: ${throwable.message}")
        28 -> (p1 as EnduranceScoringUiState).copy(errorMessage = "提交失败: ${throwable.message}")
        else -> (p1 as ScoreState).copy(errorMessage = "提交失败: ${throwable.message}")
    }
}
