/*
 * Tests the competition detail screen: its list of live sessions, groups and registrations, where
 * a tap on a registration leads, and how live session changes arrive. open signs in and sets
 * content whose onScore lambda appends to asked, so asked records every navigation request in
 * order. RefereeStubServer.startSession changes which session the stub reports live, and the
 * screen shows the change after a lifecycle resume or after 30 seconds of looper time. autoEnter
 * writes the preference that decides whether such a change also calls onScore.
 */
package app.competition.detail

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import app.api.AuthApiService
import app.auth.TokenStore
import app.settings.SettingsRepository
import java.time.Duration
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.RefereeStubServer
import stub.StubServerTest
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class CompetitionDetailScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /** What the screen asked onScore for: registration id, task id, score type. */
    private val asked = mutableListOf<Triple<Int, Int, String>>()

    private fun open(competitionId: Int) {
        runBlocking {
            val login = AuthApiService.loginWithPhone(LoginPhoneRequest("13800000001", "123456")).data!!
            TokenStore.accessToken = login.resolvedAccessToken()
            TokenStore.refreshToken = login.resolvedRefreshToken()
        }
        compose.setContent { CompetitionDetailScreen(competitionId, {}, { r, t, s -> asked += Triple(r, t, s) }, null) }
    }

    /** Scrolls the list to an item with [text] (in full); false while there is none. */
    private fun shows(text: String) = runCatching {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
    }.isSuccess

    private fun pick(name: String) {
        compose.waitForRequests { shows(name) }
        compose.onNodeWithText(name).performClick()
    }

    private fun resume() {
        // Stepping down to STARTED and back to RESUMED pauses and resumes the activity without
        // recreating it, which is the resume the screen reloads on.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
    }

    private fun autoEnter(on: Boolean) = runBlocking {
        SettingsRepository.preferenceStore().edit { it[SettingsRepository.AUTO_ENTER_SCORING] = on }
    }

    @Test
    fun seededCompetitionShowsItsLiveSessionGroupsAndRegistrations() {
        open(101)
        compose.waitForRequests { shows("陈静") }
        compose.onNodeWithText("30秒单摇计数").assertExists()
        // Passing the text as the assertion message names the row that was missing.
        for (text in listOf("男子组第1轮 进行中 · 张小明、赵刚", "少年男子组", "少年女子组", "参赛选手 (3)", "88")) {
            assertTrue(text, shows(text))
        }
    }

    @Test
    fun countingAthleteGoesToScoringWithTaskZero() {
        open(101)
        pick("张小明")
        compose.waitForRequests { asked.isNotEmpty() }
        // A counting competition sends task id 0 and an empty score type.
        assertEquals(listOf(Triple(1001, 0, "")), asked)
    }

    @Test
    fun domesticAthleteGoesToScoringWithTheRefereesFirstTask() {
        open(102)
        pick("刘洋")
        compose.waitForRequests { asked.isNotEmpty() }
        // Here the referee's first task is sent, with its score type.
        assertEquals(listOf(Triple(2001, 1, "difficulty")), asked)
    }

    @Test
    fun domesticAthleteWithoutATaskShowsTheMessage() {
        open(103)
        compose.waitForRequests { shows("吴昊") }
        // The clock stands still, or the snackbar's few seconds pass at once.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("吴昊").performClick()
        compose.waitForRequests {
            // Each poll moves the held clock one frame, so the snackbar can appear and is still on
            // screen when checked.
            compose.mainClock.advanceTimeByFrame()
            compose.onAllNodes(hasText("未分配评分任务", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // The referee has no task here, so the tap only shows the message and never calls onScore.
        assertTrue(asked.isEmpty())
    }

    @Test
    fun liveChangeShowsAfterResumeAndAfterThePollWithUngroupedSessionsLast() {
        // Setting the live session before open means the first load already shows it.
        RefereeStubServer.startSession(802)
        open(104)
        compose.waitForRequests { shows("成年组第2轮 进行中 · 郑好") }
        assertTrue(shows("未分组"))
        val top = { text: String -> compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        // Comparing top edges shows the ungrouped section sits below the named group.
        assertTrue(top("成年组") < top("未分组"))

        RefereeStubServer.startSession(801)
        resume()
        compose.waitForRequests { shows("成年组第1轮 进行中 · 钱多多") }

        RefereeStubServer.startSession(802)
        // Thirty seconds of main-looper time with no resume, so only the screen's own poll can
        // bring the change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        compose.waitForRequests { shows("成年组第2轮 进行中 · 郑好") }
    }

    @Test
    fun liveUpdateEntersScoringOnlyWithTheSwitchOn() {
        autoEnter(false)
        RefereeStubServer.startSession(801)
        open(104)
        compose.waitForRequests { shows("郑好") }
        RefereeStubServer.startSession(802)
        resume()
        compose.waitForRequests { shows("成年组第2轮 进行中 · 郑好") }
        // About half a second of real time with the looper idled gives any automatic entry the
        // chance to call onScore before asserting that it did not.
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(asked.isEmpty())

        autoEnter(true)
        RefereeStubServer.startSession(801)
        resume()
        compose.waitForRequests { asked.isNotEmpty() }
        // With the switch on, the resume that brings the new live session also sends registration
        // 4001 with task 0 to scoring.
        assertEquals(listOf(Triple(4001, 0, "")), asked)
    }
}
