package app.account

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.api.AuthApiService
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class AccountContentTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Signs [mobile] in through the app's login call and keeps the session as the app does. */
    private fun signIn(mobile: String) {
        val data = runBlocking { AuthApiService.loginWithPhone(LoginPhoneRequest(mobile, "123456")) }.data!!
        RefereeApplication.instance.sessionManager.saveSession(data.resolvedAccessToken(), data.resolvedRefreshToken())
    }

    private fun showAccount(onLogout: () -> Unit = {}, onDeleted: () -> Unit = {}) = compose.setContent {
        AccountContent.render(onLogout, {}, {}, {}, {}, onDeleted, Modifier, null)
    }

    @Test
    fun aSeededRefereeSeesTheirProfile() {
        signIn("13800000001")
        showAccount()
        compose.waitForRequests { shows("李明") && shows("国家级") && shows("已通过") }
    }
}
