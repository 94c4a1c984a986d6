/*
 * Scores a team registration with three sliders and checks that exactly one submission happened
 * and that the stub stored the three scores and their sum. Only the access token is stored here,
 * and the final score read goes through RefereeService.withTokenRefresh.
 */
package app.referee.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import app.api.AuthApiService
import app.api.RefereeService
import app.api.getCompetitionScores
import app.auth.TokenStore
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.waitForRequests
import ui.ScoreScreen

@RunWith(RobolectricTestRunner::class)
class RefereeScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aTeamScoreIsSubmittedOnce() {
        runBlocking {
            TokenStore.accessToken = AuthApiService.loginWithPhone(LoginPhoneRequest("13800000001", "123456")).data!!.resolvedAccessToken()
        }
        var submitted = 0
        compose.setContent { ScoreScreen(303, 3301, null, {}, { submitted++ }, 0, "") }
        compose.waitForRequests { shows("星辰队") && shows("艺术表现力评分") }
        // Sliders expose ProgressBarRangeInfo; their order on screen is taken as difficulty,
        // technical and artistic, matching the assertion below.
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        listOf(6f, 6.5f, 9f).forEachIndexed { i, value ->
            sliders[i].performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        }
        compose.onNodeWithText("提交成绩").performScrollTo().performClick()
        compose.waitForRequests { submitted > 0 }
        // Waiting for idle after the first submission lets any second call arrive before the count
        // is checked.
        compose.waitForIdle()
        assertEquals(1, submitted)
        val score = runBlocking { RefereeService.withTokenRefresh { getCompetitionScores(303) } }.data!!.list.single { it.registration_id == 3301 }
        assertEquals(listOf(6.0, 6.5, 9.0), listOf(score.difficulty_score, score.technical_score, score.artistic_score))
        // 6 + 6.5 + 9 = 21.5, compared with zero tolerance.
        assertEquals(21.5, score.total_score, 0.0)
    }
}
