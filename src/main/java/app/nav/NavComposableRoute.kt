package app.nav

import android.util.Log

import article.Preconditions
import competition.ListUtilsKt
import e0.o_2
import h6.v_2
import home.MainScreenHost
import k3.d0_2
import k3.l_2
import kotlin.jvm.internal.k_2
import password.PasswordScreens
import screens.AuthScreens
import f8.RefereeScreens

/** 导航图中各 composable 目的地的内容，按 screenIndex 选择要显示的页面 */
class NavComposableRoute(
    val navController: d0_2,
    val screenIndex: Int
) : t6.g_2<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Called with the composable scope, the back stack entry, the composer and a changed value.
     * changedArg is never read. Every branch returns v_2.a unless branch 6 throws.
     */
    override fun d(
            scopeArg: Any?,
            entryArg: Any?,
            composerArg: Any?,
            changedArg: Any?
    ): Any? {
        // Indexes 0 to 6 each pick a fixed screen. Any other value, negative ones included, falls
        // through to the competition scoring screen.
        when (screenIndex) {
            0 -> {
                val scope = scopeArg as m.g_2
                val entry = entryArg as l_2
                val composer = composerArg as o_2
                k_2.f("\$this\$composable", scope)
                k_2.f("backStackEntry", entry)
                val applyRefereeArgs = entry.g()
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
                            entry.f.k +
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
                // Each callback below follows one pattern. The value from composer.I() is reused
                // unless composer.i reports the controller changed or the value is the e0.k_2.a
                // marker; only then is a new one built and stored. Each S call is paired with the
                // s(false) after its block.
                composer.S(-342379107)
                val navControllerBack = navController
                val backChanged = composer.i(navControllerBack)
                var applyRefereeOnBack = composer.I()
                // Without this check a new NavigateAction would be created on every pass instead
                // of the cached one being reused.
                if (backChanged || applyRefereeOnBack === e0.k_2.a) {
                    applyRefereeOnBack = NavigateAction(navControllerBack, 7)
                    composer.e0(applyRefereeOnBack)
                }
                composer.s(false)
                composer.S(-342368998)
                val navControllerNext = navController
                val nextChanged = composer.i(navControllerNext)
                var applyRefereeOnNext = composer.I()
                if (nextChanged || applyRefereeOnNext === e0.k_2.a) {
                    applyRefereeOnNext = NavigateAction(navControllerNext, 8)
                    composer.e0(applyRefereeOnNext)
                }
                composer.s(false)
                RefereeScreens.ApplyRefereeScreen(
                    applyRefereeResolvedMobile,
                    applyRefereeOnBack as t6.a_2,
                    applyRefereeOnNext as t6.a_2,
                    null,
                    composer,
                    0
                )
                return v_2.a
            }
            1 -> {
                val scope = scopeArg as m.g_2
                val entry = entryArg as l_2
                val composer = composerArg as o_2
                k_2.f("\$this\$composable", scope)
                k_2.f("backStackEntry", entry)
                val articleArgs = entry.g()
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
                        // Two groups open here. The inner one closes after the callback is cached
                        // and the outer one after the screen call, so both s(false) calls must
                        // stay.
                        composer.S(-342340849)
                        composer.S(-342335451)
                        val articleDetailNav = navController
                        val articleDetailOnBack =
                            composer.i(articleDetailNav)
                        var articleDetailOnBackNav =
                            composer.I()
                        if (
                            articleDetailOnBack ||
                                articleDetailOnBackNav === e0.k_2.a
                        ) {
                            articleDetailOnBackNav =
                                NavigateAction(articleDetailNav, 10)
                            composer.e0(articleDetailOnBackNav)
                        }
                        composer.s(false)
                        AuthScreens.WebPageScreen(
                            "https://app.example/legal/terms.html?embed=1",
                            "\u670d\u52a1\u6761\u6b3e",
                            articleDetailOnBackNav as t6.a_2,
                            composer,
                            54
                        )
                        composer.s(false)
                    }
                    2 -> {
                        // Same two-group pairing as the id 3 branch, closed at the end of this
                        // block.
                        composer.S(-342349747)
                        composer.S(-342344411)
                        val privacyNav = navController
                        val privacyOnBack = composer.i(privacyNav)
                        var privacyOnBackNav = composer.I()
                        if (privacyOnBack || privacyOnBackNav === e0.k_2.a) {
                            privacyOnBackNav =
                                NavigateAction(privacyNav, 9)
                            composer.e0(privacyOnBackNav)
                        }
                        composer.s(false)
                        AuthScreens.WebPageScreen(
                            "https://app.example/legal/privacy.html?embed=1",
                            "\u9690\u79c1\u653f\u7b56",
                            privacyOnBackNav as t6.a_2,
                            composer,
                            54
                        )
                        composer.s(false)
                    }
                    else -> {
                        // Same two-group pairing again. Here articleIdArg is forwarded, so the
                        // screen shows whichever id arrived.
                        composer.S(-342331801)
                        composer.S(-342326651)
                        val helpNav = navController
                        val helpOnBack = composer.i(helpNav)
                        var helpOnBackNav = composer.I()
                        if (helpOnBack || helpOnBackNav === e0.k_2.a) {
                            helpOnBackNav =
                                NavigateAction(helpNav, 11)
                            composer.e0(helpOnBackNav)
                        }
                        composer.s(false)
                        Preconditions.ArticleDetailScreen(
                            articleIdArg,
                            "\u6587\u7ae0\u8be6\u60c5",
                            helpOnBackNav as t6.a_2,
                            null,
                            composer,
                            48
                        )
                        composer.s(false)
                    }
                }
                return v_2.a
            }
            2 -> {
                val scope = scopeArg as m.g_2
                val entry = entryArg as l_2
                val composer = composerArg as o_2
                k_2.f("\$this\$composable", scope)
                k_2.f("it", entry)
                // Six callbacks are cached in separate groups, each with its own key constant, in
                // the same order they are passed to AuthForm.
                composer.S(-342606387)
                val loginNav = navController
                val loginOnBack = composer.i(loginNav)
                var loginOnBackNav = composer.I()
                if (loginOnBack || loginOnBackNav === e0.k_2.a) {
                    loginOnBackNav = NavigateAction(loginNav, 0)
                    composer.e0(loginOnBackNav)
                }
                composer.s(false)
                composer.S(-342598327)
                val loginNavPage = navController
                val loginOnPage = composer.i(loginNavPage)
                var loginOnPageNav = composer.I()
                if (loginOnPage || loginOnPageNav === e0.k_2.a) {
                    // NavActions fills the t6.c_2 slots and NavigateAction the t6.a_2 slots. The
                    // casts at the AuthForm call fail if the two are swapped.
                    loginOnPageNav = NavActions(loginNavPage, 0)
                    composer.e0(loginOnPageNav)
                }
                composer.s(false)
                composer.S(-342587739)
                val loginNavLogin = navController
                val loginOnLogin = composer.i(loginNavLogin)
                var loginOnLoginNav = composer.I()
                if (loginOnLogin || loginOnLoginNav === e0.k_2.a) {
                    loginOnLoginNav = NavigateAction(loginNavLogin, 1)
                    composer.e0(loginOnLoginNav)
                }
                composer.s(false)
                composer.S(-342583029)
                val loginNavReg = navController
                val loginOnReg = composer.i(loginNavReg)
                var loginOnRegNav = composer.I()
                if (loginOnReg || loginOnRegNav === e0.k_2.a) {
                    loginOnRegNav = NavigateAction(loginNavReg, 2)
                    composer.e0(loginOnRegNav)
                }
                composer.s(false)
                composer.S(-342578334)
                val forgotNav = navController
                val forgotOnBack = composer.i(forgotNav)
                var forgotOnBackNav = composer.I()
                if (forgotOnBack || forgotOnBackNav === e0.k_2.a) {
                    forgotOnBackNav = NavActions(forgotNav, 1)
                    composer.e0(forgotOnBackNav)
                }
                composer.s(false)
                composer.S(-342572917)
                val loginNavAgree = navController
                val loginOnAgree = composer.i(loginNavAgree)
                var loginOnAgreeNav = composer.I()
                if (loginOnAgree || loginOnAgreeNav === e0.k_2.a) {
                    loginOnAgreeNav = NavigateAction(loginNavAgree, 3)
                    composer.e0(loginOnAgreeNav)
                }
                composer.s(false)
                composer.S(-342568119)
                val loginNavSkip = navController
                val loginOnSkip = composer.i(loginNavSkip)
                var loginOnSkipNav = composer.I()
                if (loginOnSkip || loginOnSkipNav === e0.k_2.a) {
                    loginOnSkipNav = NavigateAction(loginNavSkip, 4)
                    composer.e0(loginOnSkipNav)
                }
                composer.s(false)
                // Argument order must match the slot types. The two t6.c_2 callbacks go second and
                // fifth, and the rest are t6.a_2.
                AuthScreens.AuthForm(
                    loginOnBackNav as t6.a_2,
                    loginOnPageNav as t6.c_2,
                    loginOnLoginNav as t6.a_2,
                    loginOnRegNav as t6.a_2,
                    forgotOnBackNav as t6.c_2,
                    loginOnAgreeNav as t6.a_2,
                    loginOnSkipNav as t6.a_2,
                    null,
                    composer,
                    0
                )
                return v_2.a
            }
            3 -> {
                val scope = scopeArg as m.g_2
                val entry = entryArg as l_2
                val composer = composerArg as o_2
                k_2.f("\$this\$composable", scope)
                k_2.f("it", entry)
                composer.S(-342559643)
                val forgotPwNav = navController
                val forgotPwOnBack = composer.i(forgotPwNav)
                var forgotPwOnBackNav = composer.I()
                if (forgotPwOnBack || forgotPwOnBackNav === e0.k_2.a) {
                    forgotPwOnBackNav = NavigateAction(forgotPwNav, 12)
                    composer.e0(forgotPwOnBackNav)
                }
                composer.s(false)
                composer.S(-342557097)
                val forgotPwNavNext = navController
                val forgotPwOnNext = composer.i(forgotPwNavNext)
                var forgotPwOnNextNav = composer.I()
                if (forgotPwOnNext || forgotPwOnNextNav === e0.k_2.a) {
                    forgotPwOnNextNav = NavigateAction(forgotPwNavNext, 13)
                    composer.e0(forgotPwOnNextNav)
                }
                composer.s(false)
                PasswordScreens.PasswordField(
                    forgotPwOnBackNav as t6.a_2,
                    forgotPwOnNextNav as t6.a_2,
                    null,
                    composer,
                    0
                )
                return v_2.a
            }
            4 -> {
                val scope = scopeArg as m.g_2
                val entry = entryArg as l_2
                val composer = composerArg as o_2
                k_2.f("\$this\$composable", scope)
                k_2.f("it", entry)
                composer.S(-342545659)
                val introBackNav = navController
                val introOnBack = composer.i(introBackNav)
                var introOnBackNav = composer.I()
                if (introOnBack || introOnBackNav === e0.k_2.a) {
                    introOnBackNav = NavigateAction(introBackNav, 14)
                    composer.e0(introOnBackNav)
                }
                composer.s(false)
                composer.S(-342543155)
                val introNavNext = navController
                val introOnNext = composer.i(introNavNext)
                var introOnNextNav = composer.I()
                if (introOnNext || introOnNextNav === e0.k_2.a) {
                    introOnNextNav = NavigateAction(introNavNext, 15)
                    composer.e0(introOnNextNav)
                }
                composer.s(false)
                composer.S(-342535155)
                val introNavOpenPolicy = navController
                val introOnOpenPolicy = composer.i(introNavOpenPolicy)
                var introOnOpenPolicyNav = composer.I()
                if (introOnOpenPolicy || introOnOpenPolicyNav === e0.k_2.a) {
                    // The third and fourth MainScreen arguments take t6.c_2, so these two use
                    // NavActions while the first two use NavigateAction.
                    introOnOpenPolicyNav = NavActions(introNavOpenPolicy, 2)
                    composer.e0(introOnOpenPolicyNav)
                }
                composer.s(false)
                composer.S(-342526430)
                val introNavSelect = navController
                val introOnSelect = composer.i(introNavSelect)
                var introOnSelectNav = composer.I()
                if (introOnSelect || introOnSelectNav === e0.k_2.a) {
                    introOnSelectNav = NavActions(introNavSelect, 3)
                    composer.e0(introOnSelectNav)
                }
                composer.s(false)
                RefereeScreens.MainScreen(
                    introOnBackNav as t6.a_2,
                    introOnNextNav as t6.a_2,
                    introOnOpenPolicyNav as t6.c_2,
                    introOnSelectNav as t6.c_2,
                    null,
                    composer,
                    0
                )
                return v_2.a
            }
            5 -> {
                val scope = scopeArg as m.g_2
                val entry = entryArg as l_2
                val composer = composerArg as o_2
                k_2.f("\$this\$composable", scope)
                k_2.f("it", entry)
                composer.S(-342516038)
                val mainNav = navController
                val mainOnBack = composer.i(mainNav)
                var mainOnBackNav = composer.I()
                if (mainOnBack || mainOnBackNav === e0.k_2.a) {
                    mainOnBackNav = NavigateAction(mainNav, 16)
                    composer.e0(mainOnBackNav)
                }
                composer.s(false)
                // Receives the controller itself in addition to the cached back callback.
                MainScreenHost.Content(
                    navController,
                    mainOnBackNav as t6.a_2,
                    null,
                    null,
                    null,
                    composer,
                    0
                )
                return v_2.a
            }
            6 -> {
                val scope = scopeArg as m.g_2
                val entry = entryArg as l_2
                val composer = composerArg as o_2
                k_2.f("\$this\$composable", scope)
                k_2.f("it", entry)
                composer.S(-342489883)
                val faNav = navController
                val faOnBack = composer.i(faNav)
                var faOnBackNav = composer.I()
                if (faOnBack || faOnBackNav === e0.k_2.a) {
                    faOnBackNav = NavigateAction(faNav, 20)
                    composer.e0(faOnBackNav)
                }
                composer.s(false)
                // This screen needs a "main" entry already on the back stack and is tied to that
                // entry, not to the current one.
                val faBackStack = faNav.g
                val faTargetRoute = "main"
                // 从返回栈顶部向下查找最近一个 route 为 main 的条目
                val faIterator = faBackStack.listIterator(faBackStack.e())
                var faMainEntry: l_2? = null
                // Stops at the first match, so when several main entries exist the topmost one is
                // used.
                while (faIterator.hasPrevious()) {
                    val faCandidate = faIterator.previous() as l_2
                    if (faCandidate.f.i(faTargetRoute, faCandidate.g())) {
                        faMainEntry = faCandidate
                        break
                    }
                }
                if (faMainEntry != null) {
                    ListUtilsKt.MainScopedScreen(
                        faOnBackNav as t6.a_2,
                        faMainEntry,
                        composer,
                        0
                    )
                    return v_2.a
                }
                // Reached only when no entry matched. The message names the current destination to
                // show where navigation came from.
                throw IllegalArgumentException(
                        ("No destination with route " + faTargetRoute + " is on the NavController's back stack. The current destination is " + faNav.f())
                            .toString()
                    )
            }
            else -> {
                val scope = scopeArg as m.g_2
                val entry = entryArg as l_2
                val composer = composerArg as o_2
                k_2.f("\$this\$composable", scope)
                k_2.f("backStackEntry", entry)
                val scoringArgs = entry.g()
                // No arguments and a missing key both give competitionId 0, and the screen is
                // still shown with that id.
                val scoringCompetitionId =
                    scoringArgs?.getInt("competitionId") ?: 0
                composer.S(-342471739)
                val scoringNav = navController
                val scoringOnBack = composer.i(scoringNav)
                var scoringOnBackNav = composer.I()
                if (scoringOnBack || scoringOnBackNav === e0.k_2.a) {
                    scoringOnBackNav = NavigateAction(scoringNav, 21)
                    composer.e0(scoringOnBackNav)
                }
                composer.s(false)
                composer.S(-342468979)
                val scoringNavScore =
                    navController
                // The cached callback captures competitionId, so it is rebuilt when the id changes
                // as well as when the controller does. `or` evaluates both sides, so composer.e
                // runs on every pass.
                val scoringOnScore =
                    composer.i(scoringNavScore) or
                        composer.e(scoringCompetitionId)
                var scoringOnScoreNav = composer.I()
                if (scoringOnScore || scoringOnScoreNav === e0.k_2.a) {
                    scoringOnScoreNav =
                        ScoringRoute(scoringNavScore, scoringCompetitionId)
                    composer.e0(scoringOnScoreNav)
                }
                composer.s(false)
                // The third argument is the three-argument t6.f_2 that ScoringRoute implements.
                ListUtilsKt.CompetitionScoringScreen(
                    scoringCompetitionId,
                    scoringOnBackNav as t6.a_2,
                    scoringOnScoreNav as t6.f_2,
                    null,
                    composer,
                    0
                )
                return v_2.a
            }
        }
    }
}
