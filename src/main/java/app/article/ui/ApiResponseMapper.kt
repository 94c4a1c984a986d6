/*
 * Turns one API response into an updated copy of a screen's UI state. Its callers use it as a
 * plain `(Any?) -> Any?` function. `caseIndex` decides two things: which state type `input` is
 * cast to, and which fields are copied. Cases 0, 2, 3, 4, 18 and 20 copy `response.data` into the
 * state. Every other case writes an error message, usually `response.msg` with a fixed fallback
 * text. The input state is never changed; a new copy is returned.
 */
package app.article.ui

import app.account.ProfileUiState
import app.competition.CountingScoringUiState
import app.competition.detail.CompetitionDetailUiState
import app.countdown.EnduranceScoringUiState
import app.login.LoginState
import app.referee.ApplyRefereeUiState
import app.referee.scoring.EliteFreestyleScoringUiState
import app.referee.ui.TeamScoringUiState
import app.schedule.ScheduleUiState
import app.scoring.DomesticFreestyleScoringUiState
import com.obbedex.referee.data.remote.dto.ApiResponse
import com.obbedex.referee.data.remote.dto.Article
import com.obbedex.referee.data.remote.dto.Competition
import com.obbedex.referee.data.remote.dto.CompetitionRegistration
import com.obbedex.referee.data.remote.dto.CompetitionSession
import com.obbedex.referee.data.remote.dto.DataListResponse
import com.obbedex.referee.data.remote.dto.PaginatedList
import forgotpassword.ForgotPasswordUiState
import app.match.RoutineScoringUiState
import register.RegisterUiState
import scoring.MastersScoringUiState
import regulation.RegulationScoringUiState

/** Applies [response] to a screen state; [caseIndex] selects the screen and the outcome. */
class ApiResponseMapper(
    val response: ApiResponse<*>,
    val caseIndex: Int
)  : (Any?) -> Any? {
    /**
     * If `input` is not the state type that the chosen case expects, the `as` cast throws. The
     * same happens when `response.data` is null or of another type in the data cases.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val state = input as ArticleUiState
                val data = response.data as Article
                // A success clears any earlier error and ends loading together, so the screen
                // never shows stale error text over new content.
                state.copy(
                    isLoading = false,
                    title = data.title,
                    content = data.content,
                    error = null
                )
            }
            1 -> {
                val state = input as ArticleUiState
                // `ifEmpty` uses the fallback only for an empty message. For example, `msg = ""`
                // gives the fallback text, but `msg = " "` is kept as a single space.
                state.copy(
                    isLoading = false,
                    error = response.msg.ifEmpty { "获取文章内容失败" }
                )
            }
            2 -> {
                val state = input as CompetitionDetailUiState
                // Generic arguments are erased at runtime, so this cast checks only
                // `DataListResponse`. The element type is not verified until the list items are
                // used.
                state.copy(sessions = (response.data as DataListResponse<CompetitionSession>).list)
            }
            3 -> {
                val state = input as CompetitionDetailUiState
                // Registrations come wrapped in `PaginatedList`, not `DataListResponse`. A
                // response in the other wrapper fails this cast.
                state.copy(registrations = (response.data as PaginatedList<CompetitionRegistration>).list)
            }
            4 -> {
                val state = input as CompetitionDetailUiState
                // Replaces only `competition`. The `sessions` and `registrations` fields set by
                // cases 2 and 3 are carried over from the input state.
                state.copy(competition = response.data as Competition)
            }
            5 -> {
                val state = input as ForgotPasswordUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "发送验证码失败" }
                )
            }
            6 -> {
                val state = input as ForgotPasswordUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "重置密码失败" }
                )
            }
            7 -> {
                val state = input as LoginState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "登录失败" }
                )
            }
            8 -> {
                val state = input as LoginState
                // Unlike case 7, the message is copied as-is. An empty `msg` therefore sets
                // `errorMessage` to an empty string rather than a fallback.
                state.copy(errorMessage = response.msg)
            }
            9 -> {
                val state = input as ProfileUiState
                // This is the only case using `ifBlank`, so a whitespace-only message such as `"
                // "` is also replaced by the fallback text.
                state.copy(
                    errorMessage = response.msg.ifBlank { "注销账号失败" }
                )
            }
            10 -> {
                val state = input as ProfileUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "加载失败" }
                )
            }
            11 -> {
                val state = input as ProfileUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "保存失败" }
                )
            }
            12 -> {
                val state = input as ProfileUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "上传失败" }
                )
            }
            13 -> {
                val state = input as ApplyRefereeUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "申请失败" }
                )
            }
            14 -> {
                val state = input as ApplyRefereeUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "上传失败" }
                )
            }
            15 -> {
                // Register failures also reset `isLoading`, which the other error cases leave
                // unchanged.
                val state = input as RegisterUiState
                state.copy(
                    isLoading = false,
                    errorMessage = response.msg.ifEmpty { "注册失败" }
                )
            }
            16 -> {
                val state = input as RegisterUiState
                state.copy(
                    isLoading = false,
                    errorMessage = response.msg.ifEmpty { "登录失败" }
                )
            }
            17 -> {
                val state = input as RegisterUiState
                // Same as case 8: the raw message is used with no fallback, and `isLoading` is not
                // touched.
                state.copy(errorMessage = response.msg)
            }
            18 -> {
                val state = input as ScheduleUiState
                // Case 20 does exactly the same copy. The two indices differ only in which error
                // case (19 or 21) pairs with them.
                state.copy(competitions = (response.data as DataListResponse<Any>).list)
            }
            19 -> {
                val state = input as ScheduleUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "加载比赛失败" }
                )
            }
            20 -> {
                val state = input as ScheduleUiState
                state.copy(competitions = (response.data as DataListResponse<Any>).list)
            }
            21 -> {
                val state = input as ScheduleUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "刷新失败" }
                )
            }
            22 -> {
                // Cases 22 to 28 and the `else` branch share one fallback text. They differ only
                // in the scoring state type that `input` must be.
                val state = input as CountingScoringUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "提交失败" }
                )
            }
            23 -> {
                val state = input as DomesticFreestyleScoringUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "提交失败" }
                )
            }
            24 -> {
                val state = input as EliteFreestyleScoringUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "提交失败" }
                )
            }
            25 -> {
                val state = input as EnduranceScoringUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "提交失败" }
                )
            }
            26 -> {
                val state = input as MastersScoringUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "提交失败" }
                )
            }
            27 -> {
                val state = input as RegulationScoringUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "提交失败" }
                )
            }
            28 -> {
                val state = input as RoutineScoringUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "提交失败" }
                )
            }
            else -> {
                // Any index outside 0 to 28, including negative ones, lands here and requires a
                // `TeamScoringUiState`.
                val state = input as TeamScoringUiState
                state.copy(
                    errorMessage = response.msg.ifEmpty { "提交失败" }
                )
            }
        }
    }
}
