package stub

import app.auth.TokenStore
import org.junit.Before
import org.junit.BeforeClass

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
    }
}
