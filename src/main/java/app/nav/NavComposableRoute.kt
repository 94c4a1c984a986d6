/*
 * Shows one navigation destination chosen by screenIndex. It reads that destination's arguments
 * from the given back stack entry and hands each screen callbacks built around the shared
 * navController. The callbacks are NavigateAction, NavActions or ScoringRoute objects wrapped in
 * remember, so recomposition reuses them until the controller changes, or for scoring until the
 * competition id changes. The article branch switches on articleId and the scoring branch forwards
 * competitionId. The profile-edit branch reads the controller's current back stack instead, and it
 * throws unless an entry with route main is on it.
 */
package app.nav

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.ProfileEditScreen
import app.article.detail.ArticleDetailScreen
import app.article.detail.WebPageScreen
import app.competition.detail.CompetitionDetailScreen
import app.main.MainScreen
import app.login.LoginScreen
import password.ForgotPasswordScreen
import ui.ApplyRefereeScreen
import ui.RegisterScreen

/** 导航图中各 composable 目的地的内容，按 screenIndex 选择要显示的页面 */
class NavComposableRoute(
    val navController: NavController,
    val screenIndex: Int
) {

    /** Shows the screen of [screenIndex] for the back stack [entry]; branch 6 throws without a main entry. */
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Indices 0 to 6 each select a screen, and every other value, negatives included, falls to
        // the scoring branch at the end.
        when (screenIndex) {
            0 -> {
                val applyRefereeArgs = entry.arguments
                // The result is null both when the entry has no bundle and when the bundle has no
                // mobile key.
                val applyRefereeRawMobile =
                    applyRefereeArgs?.getString("mobile")
                // Null becomes an empty string, so ApplyRefereeScreen never receives null.
                val applyRefereeResolvedMobile = applyRefereeRawMobile ?: ""
                // The brackets let a missing raw value, which is concatenated as null, be told
                // apart from the empty resolved value, which shows as [].
                Log.i(
                    "ApplyRefereeNav",
                    "ApplyReferee composable: destination.route=[" +
                            entry.destination.route +
                            "]" +
                            ", arguments=" +
                            applyRefereeArgs +
                            ", getString(mobile)=[" +
                            applyRefereeRawMobile +
                            "]" +
                            ", final mobile=[" +
                            applyRefereeResolvedMobile +
                            "]"
                )
                // Each callback below follows one pattern. It is remembered per navController
                // and rebuilt only when the controller changes.
                val applyRefereeOnBack = remember(navController) { NavigateAction(navController, 7) }
                val applyRefereeOnNext = remember(navController) { NavigateAction(navController, 8) }
                ApplyRefereeScreen(
                    applyRefereeResolvedMobile,
                    applyRefereeOnBack,
                    applyRefereeOnNext
                )
            }
            1 -> {
                val articleArgs = entry.arguments
                // With no bundle the id defaults to 1, and with a bundle that lacks the key
                // Bundle.getInt returns 0, so both cases reach the else branch below.
                val articleIdArg =
                    if (articleArgs != null)
                        articleArgs.getInt("articleId")
                    else
                        1
                // Only ids 3 and 2 open embedded web pages, each with its own back callback; an id
                // such as 1 or 0 opens ArticleDetailScreen with that id.
                when (articleIdArg) {
                    3 -> {
                        val termsOnBackNav = remember(navController) { NavigateAction(navController, 10) }
                        WebPageScreen(
                            "https://app.example/legal/terms.html?embed=1",
                            "\u670d\u52a1\u6761\u6b3e",
                            termsOnBackNav
                        )
                    }
                    2 -> {
                        val privacyOnBackNav = remember(navController) { NavigateAction(navController, 9) }
                        WebPageScreen(
                            "https://app.example/legal/privacy.html?embed=1",
                            "\u9690\u79c1\u653f\u7b56",
                            privacyOnBackNav
                        )
                    }
                    else -> {
                        // Here articleIdArg is forwarded, so the screen shows whichever id arrived.
                        val articleOnBackNav = remember(navController) { NavigateAction(navController, 11) }
                        ArticleDetailScreen(
                            articleIdArg,
                            "\u6587\u7ae0\u8be6\u60c5",
                            articleOnBackNav,
                            null
                        )
                    }
                }
            }
            2 -> {
                // The callbacks are remembered in the same order they are passed to LoginScreen.
                val loginOnMainNav = remember(navController) { NavigateAction(navController, 0) }
                val loginOnApplyRefereeNav = remember(navController) { NavActions(navController, 0) }
                val loginOnRegisterNav = remember(navController) { NavigateAction(navController, 1) }
                val loginOnForgotPasswordNav = remember(navController) { NavigateAction(navController, 2) }
                val loginOnArticleNav = remember(navController) { NavActions(navController, 1) }
                val loginOnUsbProbeNav = remember(navController) { NavigateAction(navController, 3) }
                val loginOnUsbV12Nav = remember(navController) { NavigateAction(navController, 4) }
                // Argument order must match the parameter types. The two (Any?) -> Unit callbacks go
                // second and fifth, and the rest are () -> Unit.
                LoginScreen(
                    loginOnMainNav,
                    loginOnApplyRefereeNav,
                    loginOnRegisterNav,
                    loginOnForgotPasswordNav,
                    loginOnArticleNav,
                    loginOnUsbProbeNav,
                    loginOnUsbV12Nav,
                    null
                )
            }
            3 -> {
                val forgotPwOnBackNav = remember(navController) { NavigateAction(navController, 12) }
                val forgotPwOnResetNav = remember(navController) { NavigateAction(navController, 13) }
                ForgotPasswordScreen(
                    forgotPwOnBackNav,
                    forgotPwOnResetNav,
                    null
                )
            }
            4 -> {
                val registerOnBackNav = remember(navController) { NavigateAction(navController, 14) }
                val registerOnMainNav = remember(navController) { NavigateAction(navController, 15) }
                val registerOnApplyRefereeNav = remember(navController) { NavActions(navController, 2) }
                val registerOnArticleNav = remember(navController) { NavActions(navController, 3) }
                RegisterScreen(
                    registerOnBackNav,
                    registerOnMainNav,
                    registerOnApplyRefereeNav,
                    registerOnArticleNav
                )
            }
            5 -> {
                val mainOnLogoutNav = remember(navController) { NavigateAction(navController, 16) }
                // Receives the controller itself in addition to the cached logout callback.
                MainScreen(
                    navController,
                    mainOnLogoutNav
                )
            }
            6 -> {
                val profileEditOnBackNav = remember(navController) { NavigateAction(navController, 20) }
                // The back stack is taken as a snapshot of the list's current value at this point
                // of composition.
                val backStack = navController.currentBackStack.value
                val mainRoute = "main"
                // 从返回栈顶部向下查找最近一个 route 为 main 的条目
                val backStackIterator = backStack.listIterator(backStack.size)
                var mainEntry: NavBackStackEntry? = null
                while (backStackIterator.hasPrevious()) {
                    val candidate = backStackIterator.previous()
                    // A candidate matches when its destination has route main for that candidate's
                    // arguments, and the break keeps the nearest match rather than a deeper one.
                    if (candidate.destination.hasRoute(mainRoute, candidate.arguments)) {
                        mainEntry = candidate
                        break
                    }
                }
                if (mainEntry != null) {
                    ProfileEditScreen(
                        profileEditOnBackNav,
                        mainEntry
                    )
                    // Returning here skips the throw below, so the exception is raised only when
                    // the loop found no match.
                    return
                }
                // The message includes the destination that is current when the lookup fails,
                // which shows from where the edit screen was reached without main beneath it.
                throw IllegalArgumentException(
                        ("No destination with route " + mainRoute + " is on the NavController's back stack. The current destination is " + navController.currentDestination)
                            .toString()
                    )
            }
            else -> {
                val scoringArgs = entry.arguments
                // A missing bundle and a missing key both give 0, so competitionId 0 is passed on
                // instead of failing.
                val scoringCompetitionId =
                    scoringArgs?.getInt("competitionId") ?: 0
                val scoringOnBackNav = remember(navController) { NavigateAction(navController, 21) }
                // The cached callback captures competitionId, so it is rebuilt when the id changes
                // as well as when the controller does.
                val scoringOnScoreNav = remember(navController, scoringCompetitionId) {
                    // ScoringRoute builds the route from this id plus the three values the screen
                    // supplies when scoring starts.
                    ScoringRoute(navController, scoringCompetitionId)
                }
                // The third argument is the three-argument callback that ScoringRoute implements.
                CompetitionDetailScreen(
                    scoringCompetitionId,
                    scoringOnBackNav,
                    scoringOnScoreNav,
                    null
                )
            }
        }
    }
}
