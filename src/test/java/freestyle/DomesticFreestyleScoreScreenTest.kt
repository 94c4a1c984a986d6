/*
 * Tests the domestic freestyle scoring screen against the stub server with a view model the test
 * builds itself. signIn sets only the access token; stepUp taps steppers by position; saved reads
 * a stored score component back through the API. The opening counter removes the screen and then
 * rebuilds it with a new view model, so reopened values must come from the server.
 */
package freestyle

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.api.AuthApiService
import app.api.RefereeService
import app.api.fetchScoreComponents
import app.auth.TokenStore
import app.scoring.DomesticFreestyleScoringViewModel
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class DomesticFreestyleScoreScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Sets only the access token; no refresh token is set and no session is saved.
     */
    private fun signIn(mobile: String) = runBlocking {
        TokenStore.accessToken = AuthApiService.loginWithPhone(LoginPhoneRequest(mobile, "123456")).data!!.resolvedAccessToken()
    }

    /** Taps the + of stepper [index] (in screen order) [times] times: its buttons are the first, −, +, −, +, … */
    private fun stepUp(index: Int, times: Int) = repeat(times) {
        // Stepper 0's + is clickable node 1, stepper 1's node 3, stepper 2's node 5; this holds
        // only while nothing clickable comes before them.
        compose.onAllNodes(hasClickAction())[1 + 2 * index].performScrollTo().performClick()
    }

    private fun saved(competitionId: Int, registrationId: Int, scoreType: String) = runBlocking {
        RefereeService.withTokenRefresh { fetchScoreComponents(competitionId, registrationId) }
    }.data!!.list.single { it.score_type == scoreType }

    /** Which opening of the screen shows; 0 shows none, and each new number opens it afresh. */
    private var opening by mutableIntStateOf(1)

    private fun open(competitionId: Int, registrationId: Int, taskId: Int, scoreType: String, onSubmitted: () -> Unit = {}) =
        compose.setContent {
            // With opening at 0 nothing is composed; a new key discards the old composition, so
            // remember builds a new view model.
            if (opening > 0) key(opening) {
                DomesticFreestyleScoreScreen(
                    competitionId, registrationId, null, {}, onSubmitted, taskId, scoreType,
                    remember { DomesticFreestyleScoringViewModel(competitionId, registrationId, taskId, scoreType) }
                )
            }
        }

    @Test
    fun difficultyLevelsGiveFiftyAndComeBackOnReopen() {
        signIn("13800000001")
        var submitted = false
        open(102, 2001, 1, "difficulty") { submitted = true }
        compose.waitForRequests { shows("难度") && shows("L3") }
        // Twenty-five taps across the first three steppers (10, 5, 10); the test expects a total
        // of 50.0.
        stepUp(0, 10)
        stepUp(1, 5)
        stepUp(2, 10)
        compose.waitForRequests { shows("50.0") }
        compose.onNodeWithText("提交难度").performScrollTo().performClick()
        compose.waitForRequests { submitted }
        // The stored score must be exactly 50.0.
        assertEquals(50.0, saved(102, 2001, "difficulty").score, 0.0)

        opening = 0
        compose.waitForRequests { !shows("L1") }
        // Reopened, the screen must show the submitted values again: the 5 of the second stepper
        // and the 50.0 total.
        opening = 2
        compose.waitForRequests { shows("L1") && shows("5") && shows("50.0") }
    }

    @Test
    fun requiredElementsDoneDeductTwiceTheShortfall() {
        signIn("13800000002")
        open(102, 2002, 3, "required_element")
        compose.waitForRequests { shows("规定元素扣分") && shows("力量或体操") }
        // The screen starts at 32.0; four taps bring it to 24.0, so each tap takes off 2 (32 − 4 ×
        // 2 = 24).
        compose.waitForRequests { shows("32.0") }
        stepUp(0, 4)
        compose.waitForRequests { shows("24.0") }
        compose.onNodeWithText("提交规定元素扣分").performScrollTo().performClick()
        // saved throws until a component of this type is stored, so the wait retries until then.
        compose.waitForRequests { runCatching { saved(102, 2002, "required_element") }.isSuccess }
        assertEquals(24.0, saved(102, 2002, "required_element").score, 0.0)
    }

    @Test
    fun aBadRegistrationShowsTheServersMessage() {
        signIn("13800000001")
        // Registration 9999 is expected to be unknown to the stub; submitting must show the
        // server's message.
        open(102, 9999, 2, "artistic")
        compose.waitForRequests { shows("提交创意") }
        compose.onNodeWithText("提交创意").performScrollTo().performClick()
        compose.waitForRequests { shows("报名记录不存在") }
    }
}
