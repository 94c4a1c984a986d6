/*
 * Resets a password through ForgotPasswordScreen, using the SMS code the stub issued, then checks
 * through the API that the new password logs in. A confirmation one character short must keep the
 * reset button disabled until it matches.
 */
package password

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.AuthApiService
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.issuedCode
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordScreenTest : StubServerTest() {

    @get:Rule
    val compose: ComposeContentTestRule = createComposeRule()

    @Test
    fun resetThePasswordThenLogInWithTheNewOne() {
        var reset = false
        compose.setContent { ForgotPasswordScreen({}, { reset = true }, null) }
        compose.onNodeWithText("手机号").performTextInput("13800000002")
        // Returns the code issued by the tap, so an older code for this phone cannot be used.
        val code = compose.issuedCode("13800000002") { compose.onNodeWithText("获取验证码").performClick() }
        compose.onNodeWithText("验证码").performTextInput(code)
        compose.onNodeWithText("新密码").performTextInput("654321")
        // One character short of the new password, so the button must stay disabled.
        compose.onNodeWithText("确认新密码").performTextInput("65432")
        compose.onNodeWithText("重置密码").assertIsNotEnabled()
        // Appended text completes the confirmation to 654321, matching.
        compose.onNodeWithText("确认新密码").performTextInput("1")
        compose.onNodeWithText("重置密码").performClick()
        compose.waitForRequests { reset }
        runBlocking {
            // Response code 0 shows the login with the new password succeeded.
            assertEquals(0, AuthApiService.loginWithPhone(LoginPhoneRequest("13800000002", "654321")).code)
        }
    }
}
