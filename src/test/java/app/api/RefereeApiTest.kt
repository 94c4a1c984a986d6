/*
 * Exercises the API layer against the stub server: password and SMS login, calls that need a
 * token, and the refresh path in RefereeService.withTokenRefresh. logIn puts the issued access and
 * refresh tokens into TokenStore, and later authorized calls in the same test read them from
 * there, so it must run before those calls. Tests that skip logIn either expect no access token at
 * all or set both tokens by hand to drive the refresh cases.
 */
package app.api

import app.auth.TokenStore
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import com.obbedex.referee.data.remote.dto.LoginSmsRequest
import com.obbedex.referee.data.remote.dto.SendSmsCodeRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stub.RefereeStubServer
import stub.StubServerTest

@RunWith(RobolectricTestRunner::class)
class RefereeApiTest : StubServerTest() {

    /**
     * Asserting code 0 here makes a failed login stop the test at setup, not at a later authorized
     * call.
     */
    private fun logIn(mobile: String = "13800000001") = runBlocking {
        val login = AuthApiService.loginWithPhone(LoginPhoneRequest(mobile, "123456"))
        assertEquals(0, login.code)
        TokenStore.accessToken = login.data!!.resolvedAccessToken()
        TokenStore.refreshToken = login.data!!.resolvedRefreshToken()
    }

    @Test
    fun passwordLoginTokenIsAcceptedByTheNextAuthorizedCall() = runBlocking {
        logIn()
        val profile = getRefereeProfile()
        assertEquals(0, profile.code)
        assertEquals(1, profile.data!!.status)
    }

    @Test
    fun theClientLogKeepsNoPasswordOrIssuedToken() {
        logIn()
        // Joins every message logged under the KtorLogger tag, so a match anywhere in the request
        // or response log counts.
        val logged = ShadowLog.getLogsForTag("KtorLogger").joinToString("\n") { it.msg }
        // The field name must appear, which shows the login was logged at all; on an empty log the
        // two assertFalse checks below would pass for nothing.
        assertTrue(logged.contains("login_password"))
        assertFalse(logged.contains("123456"))
        assertFalse(logged.contains(TokenStore.accessToken!!))
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        val login = AuthApiService.loginWithPhone(LoginPhoneRequest("13800000001", "wrong"))
        assertNotEquals(0, login.code)
        assertTrue(login.msg.isNotEmpty())
    }

    @Test
    fun authorizedCallWithoutATokenFailsBeforeSending() {
        // No logIn here: the call must throw before sending, with exactly the message checked
        // below.
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { getRefereeProfile() } }
        assertEquals("未登录，无法获取裁判个人信息", error.message)
    }

    @Test
    fun smsLoginTakesTheIssuedCodeOnly() = runBlocking {
        assertEquals(0, AuthApiService.sendSmsCode(SendSmsCodeRequest("13800000002")).code)
        val code = RefereeStubServer.lastSmsCode("13800000002")!!
        // Picks a six-digit code that cannot match the issued one: 111111 if the stub issued
        // 000000, otherwise 000000.
        val wrong = if (code == "000000") "111111" else "000000"
        assertNotEquals(0, AuthApiService.loginWithSms(LoginSmsRequest("13800000002", wrong)).code)
        val login = AuthApiService.loginWithSms(LoginSmsRequest("13800000002", code))
        assertEquals(0, login.code)
        assertTrue(login.data!!.resolvedAccessToken().isNotEmpty())
    }

    @Test
    fun competitionListDecodesIntoTheDtos() = runBlocking {
        logIn()
        val competitions = getRefereeCompetitionList().data!!.list
        assertTrue(competitions.isNotEmpty())
        assertTrue(competitions.any { it.getCategoryCode() == "domestic" })
        assertEquals(0, getRefereeCompetitionEvents().code)
    }

    @Test
    fun expiredLoginIsRefreshedOnceAndTheRequestSentAgain() = runBlocking {
        logIn()
        val refreshToken = TokenStore.refreshToken
        TokenStore.accessToken = "expired"
        // The access token is now one the stub refuses, so a code of 0 means withTokenRefresh
        // traded the refresh token for new ones and resent; both stored tokens must have changed.
        val profile = RefereeService.withTokenRefresh(ApiRequest(1, null, 0))
        assertEquals(0, profile.code)
        assertNotEquals(refreshToken, TokenStore.refreshToken)
        assertNotEquals("expired", TokenStore.accessToken)
    }

    @Test
    fun failedRefreshHandsBackTheUnauthorizedResponse() = runBlocking {
        TokenStore.accessToken = "expired"
        TokenStore.refreshToken = "unknown"
        // Neither token is valid, so the refresh fails and the caller gets the original 401
        // response back instead of an exception.
        assertEquals(401, RefereeService.withTokenRefresh(ApiRequest(1, null, 0)).code)
    }
}
