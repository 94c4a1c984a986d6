package com.obbedex.referee

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.api.AuthApiService
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import com.obbedex.referee.data.remote.dto.RefereeProfile
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServerTest
import stub.waitForRequests

/**
 * The README's start command: starts the referee server stand-in (stubs/) on a free port, points
 * the app at it, launches MainActivity under Robolectric and prints the texts of its first screen.
 * Signed out unless the system properties `start.phone` and `start.password` name a seeded account.
 * Its name keeps it out of `mvn test`; `mvn test -Dtest=RefereeStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class RefereeStart : StubServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        System.getProperty("start.phone")?.let { signIn(it, System.getProperty("start.password", "123456")) }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForRequests { screenTexts(compose).size > 2 }
        println("First screen:\n" + screenTexts(compose).joinToString("\n") { "  $it" })
    }
}

/** Logs [phone] in through the app's API and saves the session, as the login screen does, then restores it as a new start would. */
fun signIn(phone: String, password: String) {
    val data = runBlocking { AuthApiService.loginWithPhone(LoginPhoneRequest(phone, password)) }.data!!
    val app = RefereeApplication.instance
    app.sessionManager.saveSession(data.resolvedAccessToken(), data.resolvedRefreshToken(),
        app.sessionManager.json.encodeToString(RefereeProfile.serializer(), data.referee))
    app.onCreate()
}

/** The texts of every node on screen, in tree order. */
fun screenTexts(compose: ComposeTestRule): List<String> =
    compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
