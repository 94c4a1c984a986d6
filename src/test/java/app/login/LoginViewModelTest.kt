/*
 * Drives LoginViewModel through handleAction without any UI and checks its state and its one-off
 * events. enter sends the phone, the optional password and the agreement in that order. waitFor
 * idles the main looper between checks so that state updates posted there are applied, and it
 * fails after ten seconds.
 */
package app.login

import android.os.Looper
import app.auth.TokenStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.StubServerTest

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest : StubServerTest() {

    private val viewModel = LoginViewModel()

    private val state get() = viewModel.uiState.value as LoginState

    /** Runs the main looper until [done] holds: the requests themselves run on Ktor's threads. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Putting the state in the message shows where the flow stopped.
            check(System.currentTimeMillis() < until) { "timed out; state: $state" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun enter(phone: String, password: String? = null) {
        viewModel.handleAction(PhoneChangedEvent(phone))
        password?.let { viewModel.handleAction(PasswordChangedEvent(it)) }
        viewModel.handleAction(AgreedChanged(true))
    }

    /**
     * first() suspends until the view model emits an event, so it is called only after the login
     * has settled.
     */
    private fun nextEffect() = runBlocking { viewModel.events.first() }

    @Test
    fun accountThatIsNotARefereeGoesOnToTheApplication() {
        enter("13800000003", "123456")
        viewModel.handleAction(LoginRequested.instance)
        waitFor { TokenStore.accessToken != null && !state.isLoading }
        assertEquals(NavigateToApplyReferee("13800000003"), nextEffect())
    }

    @Test
    fun codeIsRequestedOnlyForAnElevenDigitPhone() {
        enter("1380000")
        viewModel.handleAction(SendSmsCodeRequested.instance)
        shadowOf(Looper.getMainLooper()).idle()
        // A seven-digit phone is refused before anything is sent: the sending flag stays false and
        // no countdown starts.
        assertTrue(!state.isSendingCode && state.countdownSeconds == 0)
    }
}
