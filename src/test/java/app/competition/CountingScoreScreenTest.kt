/*
 * Drives the counting score screens with Robolectric and checks both what they show and what
 * reaches the stub server. runUntil and signInReferee are top-level helpers that other test files
 * use too. signInReferee runs before each test here so the screens' API calls carry a token, and
 * runUntil advances the main looper's clock so timers and the race pushed by
 * RefereeStubServer.setRace can progress. The third test builds its own CountingScoreViewModel
 * through ViewModelProvider so it can read the deadline and the timer phase directly.
 */
package app.competition

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import app.api.AuthApiService
import app.api.getCompetitionScores
import app.api.getRefereeCompetitionDetail
import app.auth.TokenStore
import app.ui.ScoreSubmitScreen
import ui.CountingScoreScreen
import ui.ScoreScreen
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.RefereeStubServer
import stub.StubServerTest

/** Lets the timers run: each poll moves the main looper's clock on 250 ms while real time passes too. */
fun ComposeTestRule.runUntil(done: () -> Boolean) = waitUntil(60_000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    done()
}

/** Signs in the seeded referee 13800000002 through the app's own API. */
fun signInReferee() = runBlocking {
    // The data!! makes a failed login fail right here instead of surfacing later as a missing
    // token.
    val login = AuthApiService.loginWithPhone(LoginPhoneRequest("13800000002", "123456")).data!!
    TokenStore.accessToken = login.resolvedAccessToken()
    TokenStore.refreshToken = login.resolvedRefreshToken()
}

@RunWith(RobolectricTestRunner::class)
class CountingScoreScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private val competition by lazy { runBlocking { getRefereeCompetitionDetail(101) }.data }

    @Before
    fun signIn() = signInReferee()

    @Test
    fun pick180SecondsCountThreeSingleFootJumpsLivePauseResumeThenSubmit() {
        var submitted = false
        compose.setContent { ScoreScreen(101, 1001, null, {}, { submitted = true }, 0, null) }
        compose.runUntil { shows("张小明") }

        compose.onNodeWithText("180秒").performClick()
        compose.onNodeWithText("开始").performClick()
        compose.runUntil { shows("3") }
        compose.runUntil { shows("计时中 · 180秒") }
        repeat(3) { compose.onNodeWithText("+1").performScrollTo().performClick() }
        // Single-foot counting is on: each jump scores two.
        compose.runUntil { RefereeStubServer.liveCounts(101)[1001] == 6 }
        compose.onNodeWithText("暂停").performScrollTo().performClick()
        compose.runUntil { shows("已暂停 · 180秒") }
        compose.onNodeWithText("继续").performScrollTo().performClick()
        compose.runUntil { shows("计时中 · 180秒") }

        compose.onNodeWithText("结束").performScrollTo().performClick()
        compose.onNodeWithText("提交成绩").performScrollTo().performClick()
        // Both the on-screen confirmation with the count 6 and the onSubmitted callback must have
        // happened.
        compose.runUntil { shows("提交成功：6") && submitted }
        // single also fails the test if the stub holds more than one score for this registration.
        val score = runBlocking { getCompetitionScores(101) }.data!!.list.single { it.registration_id == 1001 }
        assertEquals(6, score.jump_count)
        assertEquals(180, score.duration)
    }

    @Test
    fun aScoredAthleteOpensFinishedWithItsScore() {
        compose.setContent { CountingScoreScreen(101, 1002, null, {}, {}, 0, null) }
        compose.runUntil { shows("赵刚") && shows("88") }
        assertTrue(shows("已结束 · 30秒"))
    }

    @Test
    fun startIsRefusedBeforeThePushedRaceStartAndTheTimerStopsAtItsEnd() {
        // Created through the activity's ViewModelProvider and handed to the screen, so the test
        // and the screen share one instance.
        val viewModel = ViewModelProvider(compose.activity, CompetitionViewModelFactory(competition, 101, 1003, 0))[CountingScoreViewModel::class.java]
        var left = false
        compose.setContent { ScoreSubmitScreen(101, 1003, competition, null, {}, { left = true }, viewModel) }
        compose.runUntil { shows("陈静") }
        RefereeStubServer.setRace(101, startsInMs = 60_000, endsInMs = 62_000)
        // A positive deadline shows the pushed race has reached the view model, so the tap below
        // comes while the start is still about a minute off.
        compose.runUntil { viewModel.deadline > 0 }

        compose.onNodeWithText("开始").performClick()
        compose.waitForIdle()
        // With the race start still in the future, the tap leaves the timer IDLE.
        assertEquals(TimerPhase.IDLE, viewModel.uiState.value.timerState)
        // A race pushed to start now: the race clock starts the timer itself for the race's four
        // seconds, then stops it at the race end. The countdown before it leaves the screen open.
        RefereeStubServer.setRace(101, startsInMs = 500, endsInMs = 4500)
        compose.runUntil { shows("已结束 · 4秒") }
        assertFalse(left)
    }
}
