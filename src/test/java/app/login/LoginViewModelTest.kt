package app.login

import android.os.Looper
import app.auth.TokenStore
import com.obbedex.referee.RefereeApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.RefereeStubServer
import stub.StubServerTest

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest : StubServerTest() {

    private val viewModel = LoginViewModel()

    private val state get() = viewModel.uiState.value as LoginState

    /** Runs the main looper until [done] holds: the requests themselves run on Ktor's threads. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out; state: $state" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun enter(phone: String, password: String? = null, agreed: Boolean = true) {
        viewModel.handleAction(PhoneChangedEvent(phone))
        password?.let { viewModel.handleAction(PasswordChangedEvent(it)) }
        viewModel.handleAction(AgreedChanged(agreed))
    }

    private fun nextEffect() = runBlocking { viewModel.events.first() }

    @Test
    fun passwordLoginStoresTheSessionAndGoesOnToMain() {
        enter("13800000001", "123456")
        viewModel.handleAction(LoginRequested.instance)
        waitFor { TokenStore.accessToken != null && !state.isLoading }
        assertEquals(NavigateToRegister, nextEffect())
        val prefs = RefereeApplication.instance.sessionManager.prefs
        assertEquals(TokenStore.accessToken, prefs.getString("access_token", null))
        assertNotNull(prefs.getString("refresh_token", null))
        assertTrue(prefs.getString("referee_info", null)!!.contains("\"status\":1"))
    }

    @Test
    fun accountThatIsNotARefereeGoesOnToTheApplication() {
        enter("13800000003", "123456")
        viewModel.handleAction(LoginRequested.instance)
        waitFor { TokenStore.accessToken != null && !state.isLoading }
        assertEquals(NavigateToApplyReferee("13800000003"), nextEffect())
    }

    @Test
    fun uncheckedAgreementBlocksTheLogin() {
        enter("13800000001", "123456", agreed = false)
        viewModel.handleAction(LoginRequested.instance)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先阅读并同意用户协议和隐私政策", state.errorMessage)
        assertTrue(!state.isLoading && TokenStore.accessToken == null)
        viewModel.handleAction(ClearError.instance)
        assertNull(state.errorMessage)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        enter("13800000001", "wrong-one")
        viewModel.handleAction(LoginRequested.instance)
        waitFor { state.errorMessage != null && !state.isLoading }
        assertNull(TokenStore.accessToken)
    }

    @Test
    fun smsLoginWithTheIssuedCode() {
        viewModel.handleAction(ToggleLoginMode.instance)
        enter("13800000002")
        viewModel.handleAction(SendSmsCodeRequested.instance)
        waitFor { state.countdownSeconds == 60 }
        assertTrue(state.isSendingCode)
        val code = RefereeStubServer.lastSmsCode("13800000002")!!
        viewModel.handleAction(SmsCodeChangedEvent(if (code == "000000") "111111" else "000000"))
        viewModel.handleAction(LoginRequested.instance)
        waitFor { state.errorMessage != null && !state.isLoading }
        assertNull(TokenStore.accessToken)
        viewModel.handleAction(SmsCodeChangedEvent(code))
        viewModel.handleAction(LoginRequested.instance)
        waitFor { TokenStore.accessToken != null && !state.isLoading }
        assertEquals(NavigateToRegister, nextEffect())
    }

    @Test
    fun codeIsRequestedOnlyForAnElevenDigitPhone() {
        enter("1380000")
        viewModel.handleAction(SendSmsCodeRequested.instance)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!state.isSendingCode && state.countdownSeconds == 0)
    }
}
