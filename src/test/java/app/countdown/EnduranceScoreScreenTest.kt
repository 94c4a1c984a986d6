/*
 * Runs the endurance score screen through a full start, count, finish and submit, then checks the
 * score the stub stored and that restarting sends a live count of zero. It uses runUntil and
 * signInReferee from the counting score tests, so the screen's calls are signed in and its timer
 * can advance.
 */
package app.countdown

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.api.getCompetitionScores
import app.api.getRefereeCompetitionDetail
import app.competition.runUntil
import app.competition.signInReferee
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.RefereeStubServer
import stub.StubServerTest

@RunWith(RobolectricTestRunner::class)
class EnduranceScoreScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Before
    fun signIn() = signInReferee()

    @Test
    fun startCountFinishSubmitThenResetSendsZero() {
        val competition = runBlocking { getRefereeCompetitionDetail(201) }.data
        compose.setContent { EnduranceScoreScreen(201, 3001, competition, null, {}, {}) }
        // The screen must show the athlete and a zero count out of 200 before anything is tapped.
        compose.runUntil { shows("周强") && shows("0 / 200") }

        compose.onNodeWithText("开始").performScrollTo().performClick()
        compose.runUntil { shows("暂停") }
        repeat(2) { compose.onNodeWithText("+1").performScrollTo().performClick() }
        // One real second passes, so the recorded duration is at least 1 when the run ends.
        Thread.sleep(1100)
        compose.onNodeWithText("结束").performScrollTo().performClick()
        // Single-foot counting is on: two jumps count four, sent when the run finishes.
        compose.runUntil { RefereeStubServer.liveCounts(201)[3001] == 4 }

        compose.onNodeWithText("提交").performScrollTo().performClick()
        compose.runUntil { shows("完成") }
        val score = runBlocking { getCompetitionScores(201) }.data!!.list.single { it.registration_id == 3001 }
        assertEquals(4, score.jump_count)
        // At least, not exactly, because the duration comes from real time passing.
        assertTrue(score.duration >= 1)

        compose.onNodeWithText("重新开始").performScrollTo().performClick()
        // Restarting after a submission resets the stub's live count to 0, not only the number on
        // screen.
        compose.runUntil { RefereeStubServer.liveCounts(201)[3001] == 0 }
    }
}
