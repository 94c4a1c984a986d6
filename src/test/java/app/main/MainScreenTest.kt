/*
 * Tests the main screen's tabs inside a small NavHost that holds the main route and a competition
 * route showing only the text detail. mainScreenAs signs in and builds that graph, keeping the
 * NavHostController in nav so tests can read the back stack after a tap; the logout callback sets
 * loggedOut. The tests cover the event list and its navigation, the schedule calendar, the error
 * an account that is not a referee sees, and logout.
 */
package app.main

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.api.AuthApiService
import app.auth.TokenStore
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var nav: NavHostController
    private var loggedOut = false

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Signs [mobile] in through the app's API and shows the main screen in a graph with a detail route. */
    private fun mainScreenAs(mobile: String) {
        val login = runBlocking { AuthApiService.loginWithPhone(LoginPhoneRequest(mobile, "123456")) }
        TokenStore.accessToken = login.data!!.resolvedAccessToken()
        TokenStore.refreshToken = login.data!!.resolvedRefreshToken()
        compose.setContent {
            // Assigned during composition, so nav is only usable once setContent has composed.
            nav = rememberNavController()
            NavHost(nav, startDestination = "main") {
                composable("main") { MainScreen(nav, onLogout = { loggedOut = true }) }
                composable("competition/{competitionId}") { Text("detail") }
            }
        }
    }

    @Test
    fun eventCardOpensToItsCompetitionsAndATapOpensTheCompetition() {
        mainScreenAs("13800000001")
        compose.waitForRequests { shows("龙花裁判") && shows("2026 全国跳绳锦标赛") && shows("2026 城市跳绳联赛") }
        compose.onNodeWithText("2026 全国跳绳锦标赛").performClick()
        compose.waitForRequests { shows("30秒单摇计数") && shows("个人花样") }
        compose.onNodeWithText("30秒单摇计数").performClick()
        compose.waitForRequests { shows("detail") }
        val entry = nav.currentBackStackEntry!!
        // The route pattern and the competitionId argument show that the tapped competition's id
        // reached navigation.
        assertEquals("competition/{competitionId}", entry.destination.route)
        assertEquals("101", entry.arguments!!.getString("competitionId"))
    }

    @Test
    fun scheduleSwipesToTheMonthOfACompetitionAndListsItOnItsDay() {
        mainScreenAs("13800000001")
        compose.onNodeWithText("赛程").performClick()
        compose.waitForRequests { shows("点击日期查看当日比赛") }
        // Competition 101 is on 2026-06-01; a swipe to the right goes one month back.
        val june = YearMonth.of(2026, 6)
        // Signed month distance from the target month to now: positive means the target is in the
        // past, so each of that many swipes goes right, one month back per swipe.
        val months = ChronoUnit.MONTHS.between(june, YearMonth.now()).toInt()
        repeat(Math.abs(months)) {
            // The y of the weekday header puts the swipe across the calendar rather than elsewhere
            // on screen.
            val y = compose.onNodeWithText("周三").fetchSemanticsNode().boundsInRoot.center.y
            compose.onRoot().performTouchInput {
                val (from, to) = Offset(width * 0.15f, y) to Offset(width * 0.85f, y)
                // From left to right to go back, and reversed to go forward, 300 ms per swipe.
                if (months > 0) swipe(from, to, 300) else swipe(to, from, 300)
            }
        }
        compose.waitForRequests { shows("2026年6月") }
        // Day 1 shows twice (June and the trailing July); June's cell comes first.
        compose.onAllNodesWithText("1")[0].performClick()
        compose.waitForRequests { shows("6月1日") && shows("30秒单摇计数") && shows("报名开") }
    }

    @Test
    fun accountThatIsNotARefereeSeesTheServersErrorOnEachReload() {
        mainScreenAs("13800000005")
        compose.waitForRequests { shows("您还不是裁判") }
        compose.onNodeWithText("赛程").performClick()
        compose.waitForRequests { shows("点击日期查看当日比赛") }
        // Once the snackbar is gone, 刷新 asks again and the server's answer shows again.
        compose.waitForRequests { !shows("您还不是裁判") }
        compose.onNodeWithContentDescription("刷新").performClick()
        compose.waitForRequests { shows("您还不是裁判") }
    }

    @Test
    fun logOutFromTheAccountTabClearsTheSessionAndLeaves() {
        mainScreenAs("13800000002")
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithContentDescription("退出").performClick()
        // The icon tap brings up a node with the text 退出, and tapping it finishes the logout.
        compose.onNodeWithText("退出").performClick()
        compose.waitForRequests { loggedOut }
        // Logging out clears TokenStore's access token as well as calling onLogout.
        assertNull(TokenStore.accessToken)
    }
}
