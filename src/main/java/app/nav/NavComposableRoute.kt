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
import app.main.MainScreen as MainScreenHost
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
        // Indexes 0 to 6 each pick a fixed screen. Any other value, negative ones included, falls
        // through to the competition scoring screen.
        when (screenIndex) {
            0 -> {
                val applyRefereeArgs = entry.arguments
                val applyRefereeRawMobile =
                    applyRefereeArgs?.getString("mobile")
                // A missing Bundle and a missing "mobile" key both become an empty string, so
                // ApplyRefereeScreen never receives null.
                val applyRefereeResolvedMobile = applyRefereeRawMobile ?: ""
                // Logs the raw arguments and both mobile values, so a null lookup can be told
                // apart from an empty one.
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
                // With no arguments the id defaults to 1, which lands in the else branch. A Bundle
                // without the key gives 0 from getInt, which also lands there.
                val articleIdArg =
                    if (articleArgs != null)
                        articleArgs.getInt("articleId")
                    else
                        1
                // Ids 3 and 2 show fixed web pages. Every other id, 0 and 1 included, is passed on
                // to ArticleDetailScreen.
                when (articleIdArg) {
                    3 -> {
                        val articleDetailOnBackNav = remember(navController) { NavigateAction(navController, 10) }
                        WebPageScreen(
                            "https://app.example/legal/terms.html?embed=1",
                            "\u670d\u52a1\u6761\u6b3e",
                            articleDetailOnBackNav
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
                        val helpOnBackNav = remember(navController) { NavigateAction(navController, 11) }
                        ArticleDetailScreen(
                            articleIdArg,
                            "\u6587\u7ae0\u8be6\u60c5",
                            helpOnBackNav,
                            null
                        )
                    }
                }
            }
            2 -> {
                // The callbacks are remembered in the same order they are passed to LoginScreen.
                val loginOnBackNav = remember(navController) { NavigateAction(navController, 0) }
                val loginOnPageNav = remember(navController) { NavActions(navController, 0) }
                val loginOnLoginNav = remember(navController) { NavigateAction(navController, 1) }
                val loginOnRegNav = remember(navController) { NavigateAction(navController, 2) }
                val forgotOnBackNav = remember(navController) { NavActions(navController, 1) }
                val loginOnAgreeNav = remember(navController) { NavigateAction(navController, 3) }
                val loginOnSkipNav = remember(navController) { NavigateAction(navController, 4) }
                // Argument order must match the parameter types. The two (Any?) -> Unit callbacks go
                // second and fifth, and the rest are () -> Unit.
                LoginScreen(
                    loginOnBackNav,
                    loginOnPageNav,
                    loginOnLoginNav,
                    loginOnRegNav,
                    forgotOnBackNav,
                    loginOnAgreeNav,
                    loginOnSkipNav,
                    null
                )
            }
            3 -> {
                val forgotPwOnBackNav = remember(navController) { NavigateAction(navController, 12) }
                val forgotPwOnNextNav = remember(navController) { NavigateAction(navController, 13) }
                ForgotPasswordScreen(
                    forgotPwOnBackNav,
                    forgotPwOnNextNav,
                    null
                )
            }
            4 -> {
                val introOnBackNav = remember(navController) { NavigateAction(navController, 14) }
                val introOnNextNav = remember(navController) { NavigateAction(navController, 15) }
                val introOnOpenPolicyNav = remember(navController) { NavActions(navController, 2) }
                val introOnSelectNav = remember(navController) { NavActions(navController, 3) }
                RegisterScreen(
                    introOnBackNav,
                    introOnNextNav,
                    introOnOpenPolicyNav,
                    introOnSelectNav
                )
            }
            5 -> {
                val mainOnBackNav = remember(navController) { NavigateAction(navController, 16) }
                // Receives the controller itself in addition to the cached back callback.
                MainScreenHost(
                    navController,
                    mainOnBackNav
                )
            }
            6 -> {
                val faOnBackNav = remember(navController) { NavigateAction(navController, 20) }
                // This screen needs a "main" entry already on the back stack and is tied to that
                // entry, not to the current one.
                val faBackStack = navController.currentBackStack.value
                val faTargetRoute = "main"
                // 从返回栈顶部向下查找最近一个 route 为 main 的条目
                val faIterator = faBackStack.listIterator(faBackStack.size)
                var faMainEntry: NavBackStackEntry? = null
                // Stops at the first match, so when several main entries exist the topmost one is
                // used.
                while (faIterator.hasPrevious()) {
                    val faCandidate = faIterator.previous()
                    if (faCandidate.destination.hasRoute(faTargetRoute, faCandidate.arguments)) {
                        faMainEntry = faCandidate
                        break
                    }
                }
                if (faMainEntry != null) {
                    ProfileEditScreen(
                        faOnBackNav,
                        faMainEntry
                    )
                    return
                }
                // Reached only when no entry matched. The message names the current destination to
                // show where navigation came from.
                throw IllegalArgumentException(
                        ("No destination with route " + faTargetRoute + " is on the NavController's back stack. The current destination is " + navController.currentDestination)
                            .toString()
                    )
            }
            else -> {
                val scoringArgs = entry.arguments
                // No arguments and a missing key both give competitionId 0, and the screen is
                // still shown with that id.
                val scoringCompetitionId =
                    scoringArgs?.getInt("competitionId") ?: 0
                val scoringOnBackNav = remember(navController) { NavigateAction(navController, 21) }
                val scoringNavScore =
                    navController
                // The cached callback captures competitionId, so it is rebuilt when the id changes
                // as well as when the controller does.
                val scoringOnScoreNav = remember(scoringNavScore, scoringCompetitionId) {
                    ScoringRoute(scoringNavScore, scoringCompetitionId)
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
