/*
 * End-to-end Robolectric tests that launch MainActivity through ActivityScenario and drive it
 * against the stub server. A referee logs in, opens a competition, an event and an athlete, goes
 * back with the back dispatcher and logs out. A session saved beforehand by signIn must open
 * straight onto the main tabs. The silent update check must stamp its time at start, and an update
 * stopped for the install permission must carry on once the activity is resumed with the
 * permission granted.
 */
package com.obbedex.referee

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.auth.TokenStore
import app.update.AppUpdateIntent
import app.update.AppUpdatePhase
import app.update.AppUpdateViewModel
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.RefereeStubServer
import stub.StubServerTest
import stub.waitForRequests

/** The app from MainActivity's start, as a referee uses it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StubServerTest() {

    /**
     * No activity of its own: the rule queries whatever content the launched MainActivity sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Exact text matching here, unlike the substring matching in the settings test.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun logInOpenACompetitionScoreAnAthleteGoBackAndLogOut() {
        val app = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForRequests { shows("登录") }
        compose.onNodeWithText("手机号").performTextInput("13800000001")
        compose.onNodeWithText("密码").performTextInput("123456")
        // onNode needs exactly one match, so this relies on the login screen having a single
        // toggleable node.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("登录").performClick()

        compose.waitForRequests { shows("龙花裁判") && shows("2026 全国跳绳锦标赛") }
        compose.onNodeWithText("2026 全国跳绳锦标赛").performClick()
        compose.waitForRequests { shows("30秒单摇计数") }
        compose.onNodeWithText("30秒单摇计数").performClick()
        // The athletes are listed below the sessions: scrolled to, as a person would.
        compose.waitForRequests { runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("张小明")) }.isSuccess }
        compose.onNodeWithText("张小明").performClick()
        compose.waitForRequests { shows("单脚计数") }

        // One back press leaves the athlete's scoring screen for the list; a second returns to the
        // competitions.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForRequests { shows("张小明") && !shows("单脚计数") }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForRequests { shows("龙花裁判") }
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithContentDescription("退出").performClick()
        // Logging out takes two taps: the icon found by its content description, then the node
        // with that text.
        compose.onNodeWithText("退出").performClick()
        compose.waitForRequests { shows("登录") && shows("注册账号") }
        // Logout must clear both the in-memory token and the stored one.
        assertNull(TokenStore.accessToken)
        assertFalse(RefereeApplication.instance.sessionManager.prefs.contains("access_token"))
    }

    @Test
    fun aSavedSessionStartsOnTheMainTabs() {
        // Saves the session and reruns onCreate, so the launch starts already signed in.
        signIn("13800000001", "123456")
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForRequests { shows("龙花裁判") && shows("2026 全国跳绳锦标赛") && shows("赛程") }
    }

    @Test
    fun theSilentUpdateCheckRunsAtStart() {
        // The update view model's own preferences, which an earlier test's check may have stamped: cleared, then a fresh start.
        lateinit var prefs: SharedPreferences
        // This first launch only reaches the view model's context to get its preferences, then
        // closes.
        ActivityScenario.launch(MainActivity::class.java).onActivity {
            prefs = ViewModelProvider(it)[AppUpdateViewModel::class.java].appContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        }.close()
        // Cleared after the first launch, which may have stamped it itself, so a stamp seen below
        // comes from the second start; commit writes it synchronously.
        prefs.edit().remove("last_silent_check_at").commit()
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForRequests { prefs.getLong("last_silent_check_at", 0L) > 0L }
    }

    @Test
    fun anUpdateWaitingForTheInstallPermissionGoesOnWhenTheAppResumes() {
        RefereeStubServer.publishRelease("1.0.6", Random(10).nextBytes(1_000), "新增计时模式")
        // finally restores the releases even if an assertion fails.
        try {
            val app = ActivityScenario.launch(MainActivity::class.java)
            lateinit var updates: AppUpdateViewModel
            app.onActivity {
                // Permission denied before the check, so the update will stop to ask for it.
                shadowOf(it.packageManager).setCanRequestPackageInstalls(false)
                // The root's update view model; a check of its own, as the silent one may be skipped by its interval.
                updates = ViewModelProvider(it)[AppUpdateViewModel::class.java]
                updates.onAction(AppUpdateIntent.ManualCheckIntent)
            }
            compose.waitForRequests { shows("立即更新") }
            compose.onNodeWithText("立即更新").performClick()
            compose.waitForRequests { shows("去开启") }
            compose.onNodeWithText("去开启").performClick()
            // Lets the tap's activity start land before the recorded one is read.
            compose.waitForIdle()
            val opened = shadowOf(RefereeApplication.instance).nextStartedActivity
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, opened.action)
            // The settings page opened is unknown-app sources, for this app's package.
            assertEquals("package:com.obbedex.referee", opened.dataString)

            app.onActivity { shadowOf(it.packageManager).setCanRequestPackageInstalls(true) }
            // Going down to STARTED and back to RESUMED makes the activity resume again with the
            // permission now granted.
            app.moveToState(Lifecycle.State.STARTED)
            app.moveToState(Lifecycle.State.RESUMED)
            // Resumed, the root has the update go on: no longer waiting for the permission.
            val state = updates.uiStateFlow.value
            // Afterwards the permission is no longer awaited and the phase has moved on from
            // NeedUpdate.
            assertFalse(state.needInstallPermission)
            assertNotEquals(AppUpdatePhase.NeedUpdate, state.phase)
        } finally {
            RefereeStubServer.restoreReleases()
        }
    }
}
