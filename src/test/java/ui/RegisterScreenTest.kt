/*
 * Registers a phone on RegisterScreen with a stub-issued SMS code and confirms through the API
 * that it logs in. Mismatched passwords keep the register button disabled until the confirmation
 * is replaced. The screen is composed before each test.
 */
package ui

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.api.AuthApiService
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.issuedCode
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class RegisterScreenTest : StubServerTest() {

    @get:Rule
    val compose: ComposeContentTestRule = createComposeRule()

    /**
     * Set by the screen's third callback with the registered phone.
     */
    private var applyFor: String? = null

    // The top bar's title reads 注册 too.
    private val registerButton = hasText("注册") and hasClickAction()

    @Before
    fun showRegister() {
        compose.setContent { RegisterScreen({}, {}, { applyFor = it }, {}) }
    }

    private fun fill(code: String, password: String, confirmation: String) {
        compose.onNodeWithText("验证码").performTextInput(code)
        compose.onNodeWithText("密码").performTextInput(password)
        compose.onNodeWithText("确认密码").performTextInput(confirmation)
        // The form's only toggleable node, scrolled into view before it is ticked.
        compose.onNode(isToggleable()).performScrollTo().performClick()
    }

    @Test
    fun registerANewPhoneThenLogInWithIt() {
        compose.onNodeWithText("手机号").performTextInput("13900000077")
        // The tap must issue a new code for this phone, which is then typed in.
        val code = compose.issuedCode("13900000077") { compose.onNodeWithText("获取验证码").performClick() }
        fill(code, "abc123", "abc123")
        compose.onNode(registerButton).performScrollTo().performClick()
        compose.waitForRequests { applyFor != null }
        // The screen hands on the phone it registered.
        assertEquals("13900000077", applyFor)
        runBlocking {
            assertEquals(0, AuthApiService.loginWithPhone(LoginPhoneRequest("13900000077", "abc123")).code)
        }
    }

    @Test
    fun mismatchedPasswordsKeepTheRegisterButtonDisabled() {
        compose.onNodeWithText("手机号").performTextInput("13900000078")
        // No code is requested here; the typed code only fills the field.
        fill("123456", "abc123", "abc124")
        compose.onNode(registerButton).assertIsNotEnabled()
        compose.onNodeWithText("确认密码").performTextReplacement("abc123")
        // Once the confirmation matches, the button must become enabled.
        compose.onNode(registerButton).assertIsEnabled()
    }
}
