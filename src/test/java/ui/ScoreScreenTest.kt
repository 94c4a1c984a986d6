package ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import common.ScoreViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class ScoreScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun signIn() = runBlocking {
        TokenStore.accessToken = AuthApiService.loginWithPhone(LoginPhoneRequest("13800000001", "123456")).data!!.resolvedAccessToken()
    }

    private fun viewModelMade(name: String) = compose.activity.viewModelStore.keys().any { it.endsWith(name) }

    @Test
    fun eachCategoryOpensItsScoringScreen() {
        signIn()
        var competition by mutableIntStateOf(0)
        val registrations = mapOf(101 to 1001, 201 to 3001, 301 to 3101, 302 to 3201, 303 to 3301, 304 to 3401, 305 to 3501)
        compose.setContent {
            if (competition > 0) key(competition) {
                // The route gives each opening a store of its own; here each gets a dispatcher view model of its own.
                ScoreScreen(competition, registrations.getValue(competition), null, {}, {}, 0, "", remember { ScoreViewModel(competition) })
            }
        }
        mapOf(
            101 to "app.competition.CountingScoreViewModel", 201 to "app.countdown.CountdownViewModel",
            301 to "scoring.MastersScoringViewModel", 302 to "regulation.RegulationScoringViewModel", 303 to "app.referee.ui.TeamScoringViewModel",
            304 to "app.referee.scoring.EliteFreestyleScoringViewModel", 305 to "app.scoring.DomesticFreestyleScoringViewModel",
        ).forEach { (id, viewModel) ->
            competition = id
            compose.waitForRequests { viewModelMade(viewModel) }
        }
    }

    @Test
    fun aJudgeScoreIsClampedAndSubmitted() {
        signIn()
        var submitted = false
        compose.setContent { EliteFreestyleScoreScreen(304, 3401, null, {}, { submitted = true }) }
        compose.waitForRequests { shows("冯雪") && shows("艺术表现力评分") }
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        listOf(7.5f, 8f, 12f).forEachIndexed { i, value ->
            sliders[i].performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        }
        compose.waitForRequests { shows("7.5") && shows("8.0") && shows("10.0") }
        compose.onNodeWithText("提交成绩").performScrollTo().performClick()
        compose.waitForRequests { submitted }
        val score = runBlocking { RefereeService.withTokenRefresh { getCompetitionScores(304) } }.data!!.list.single { it.registration_id == 3401 }
        assertEquals(listOf(7.5, 8.0, 10.0), listOf(score.difficulty_score, score.technical_score, score.artistic_score))
        assertTrue(score.id > 0)
    }
}
