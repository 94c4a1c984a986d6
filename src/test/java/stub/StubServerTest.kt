package stub

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.ViewModelProvider
import app.auth.TokenStore
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf

/** Tests against the referee server stand-in: starts it once and points the app's base URL at it. */
abstract class StubServerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startStub() {
            RefereeStubServer.start()
            System.setProperty("referee.baseUrl", RefereeStubServer.baseUrl)
        }
    }

    @Before
    fun signedOut() {
        TokenStore.accessToken = null
        TokenStore.refreshToken = null
        // The library's view model factory keeps the first test's application; this test's view models get this one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }
}

/** Waits for [done] on a screen: the requests resume on the main looper, which the compose clock alone does not run. */
fun ComposeTestRule.waitForRequests(done: () -> Boolean) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idle()
    done()
}

/** Runs [request] (a tap that asks for an SMS code) and returns the new code the stub issued for [phone]. */
fun ComposeTestRule.issuedCode(phone: String, request: () -> Unit): String {
    val before = RefereeStubServer.lastSmsCode(phone)
    request()
    waitForRequests { RefereeStubServer.lastSmsCode(phone).let { it != null && it != before } }
    return RefereeStubServer.lastSmsCode(phone)!!
}
