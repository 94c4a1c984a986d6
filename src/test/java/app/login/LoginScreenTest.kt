/*
 * Tests the login screen's password and SMS flows against the stub server. The @Before sets
 * content whose navigation lambdas write wentTo, so wentTo stays null until the screen navigates
 * and then records the target: main, or the referee application route with its argument. A test
 * has to tick the agreement toggle, found as the only toggleable node, before it can log in.
 */
package app.login

import app.auth.TokenStore
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.obbedex.referee.RefereeApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.issuedCode
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest : StubServerTest() {

    @get:Rule
    val compose: ComposeContentTestRule = createComposeRule()

    private var wentTo: String? = null

    @Before
    fun showLogin() {
        compose.setContent { LoginScreen({ wentTo = "main" }, { wentTo = "apply_referee/$it" }, {}, {}, {}, {}, {}, null) }
    }

    /**
     * assertExists throws when no node matches, and runCatching turns that into false.
     */
    private fun shows(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    private fun waitFor(done: () -> Boolean) = compose.waitForRequests(done)

    @Test
    fun passwordLoginStoresTheSessionAndGoesOnToMain() {
        compose.onNodeWithText("手机号").performTextInput("13800000001")
        compose.onNodeWithText("密码").performTextInput("123456")
        // Ticks the agreement; the next test leaves it unticked to show that the login is blocked.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("登录").performClick()
        waitFor { wentTo != null }
        assertEquals("main", wentTo)
        val prefs = RefereeApplication.instance.sessionManager.prefs
        // The session is also persisted in the session manager's prefs, with the same access token
        // TokenStore holds.
        assertEquals(TokenStore.accessToken, prefs.getString("access_token", null))
        assertNotNull(prefs.getString("referee_info", null))
    }

    @Test
    fun untickedAgreementBlocksTheLogin() {
        compose.onNodeWithText("手机号").performTextInput("13800000001")
        compose.onNodeWithText("密码").performTextInput("123456")
        compose.onNodeWithText("登录").performClick()
        waitFor { shows("请先阅读并同意用户协议和隐私政策") }
        assertNull(TokenStore.accessToken)
        assertNull(wentTo)
    }

    @Test
    fun smsLoginTakesTheIssuedCodeAndAWrongOneShowsTheError() {
        compose.onNodeWithText("短信验证码登录").performClick()
        compose.onNodeWithText("手机号").performTextInput("13800000002")
        compose.onNode(isToggleable()).performClick()
        // The lambda taps the send button, and the code the stub issued for this number comes
        // back.
        val code = compose.issuedCode("13800000002") { compose.onNodeWithText("获取验证码").performClick() }
        // A six-digit code that cannot match the issued one.
        compose.onNodeWithText("验证码").performTextInput(if (code == "000000") "111111" else "000000")
        compose.onNodeWithText("登录").performClick()
        waitFor { shows("验证码错误") }
        assertNull(wentTo)
        // Replacing rather than appending clears the wrong code first.
        compose.onNodeWithText("验证码").performTextReplacement(code)
        compose.onNodeWithText("登录").performClick()
        waitFor { wentTo != null }
        assertEquals("main", wentTo)
    }
}
