/*
 * Robolectric tests of AccountContent against the stub server of StubServerTest. Each test signs a
 * seeded phone account in through the real login call, saves its tokens in the session manager,
 * renders the account content and polls waitForRequests for texts or callbacks. The tests cover
 * the seeded profile, the message for an account that never applied, the log-out confirmation and
 * account deletion.
 */
package app.account

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.auth.TokenStore
import app.api.AuthApiService
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
        // All seeded accounts here share one password, and data!! fails the test at once if the
        // login returns no data.
        val data = runBlocking { AuthApiService.loginWithPhone(LoginPhoneRequest(mobile, "123456")) }.data!!
        RefereeApplication.instance.sessionManager.saveSession(data.resolvedAccessToken(), data.resolvedRefreshToken())
    }

    private fun showAccount(onLogout: () -> Unit = {}, onDeleted: () -> Unit = {}) = compose.setContent {
        // Only the log-out and deleted callbacks are observed; the other four callbacks are empty
        // lambdas.
        AccountContent.render(onLogout, {}, {}, {}, {}, onDeleted, Modifier, null)
    }

    @Test
    fun aSeededRefereeSeesTheirProfile() {
        signIn("13800000001")
        showAccount()
        compose.waitForRequests { shows("李明") && shows("国家级") && shows("已通过") }
    }

    @Test
    fun anAccountThatNeverAppliedIsToldSo() {
        signIn("13800000005")
        showAccount()
        compose.waitForRequests { shows("尚未申请裁判") }
    }

    @Test
    fun logOutAsksFirstCancelKeepsTheSessionConfirmLogsOut() {
        signIn("13800000001")
        var loggedOut = false
        showAccount(onLogout = { loggedOut = true })
        // The log-out button is found by its content description, while the dialog's confirm
        // button below is found by its text, which is the same word.
        compose.onNodeWithContentDescription("退出").performClick()
        compose.waitForRequests { shows("确认退出登录？") }
        compose.onNodeWithText("取消").performClick()
        compose.waitForRequests { !shows("确认退出登录？") }
        // Cancel must neither call onLogout nor clear the stored access token.
        assertFalse(loggedOut)
        assertNotNull(TokenStore.accessToken)

        compose.onNodeWithContentDescription("退出").performClick()
        compose.waitForRequests { shows("确认退出登录？") }
        compose.onNodeWithText("退出").performClick()
        compose.waitForRequests { loggedOut }
    }

    @Test
    fun deleteAnAccountThenItsPasswordNoLongerLogsIn() {
        signIn("13800000004")
        var deleted = false
        showAccount(onDeleted = { deleted = true })
        compose.waitForRequests { shows("赵磊") }
        compose.onNodeWithText("注销账号").performScrollTo().performClick()
        compose.waitForRequests { shows("确认注销账号？") }
        // The dialog's confirm button has the same text as the row that opened it, so index 1
        // picks the second match. This relies on the row coming first in node order.
        compose.onAllNodesWithText("注销账号")[1].performClick()
        compose.waitForRequests { deleted }
        // Deleting the account must also clear the stored access token.
        assertNull(TokenStore.accessToken)
        // A new login with the deleted account's password must fail with the server's
        // wrong-credentials message.
        val login = runBlocking { AuthApiService.loginWithPhone(LoginPhoneRequest("13800000004", "123456")) }
        assertEquals("手机号或密码错误", login.msg)
    }
}
