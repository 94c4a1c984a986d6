/*
 * Robolectric Compose tests of the settings screen against the stub server. Switches are stored
 * through SettingsRepository and read back by a fresh SettingsViewModel, and the polling switch
 * starts and stops a CompetitionViewModel's pollJob. The update tests run one AppUpdateViewModel
 * through check, download, checksum, permission and install hand-off, with stub releases published
 * per test. showSettings composes the screen and the update dialog on that one view model. Every
 * wait goes through waitForRequests, and the @After hook puts the stub's releases back.
 */
package app.update.screen

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewmodel.compose.viewModel
import app.competition.detail.CompetitionViewModel
import app.settings.SettingsRepository
import app.settings.SettingsViewModel
import app.update.AppUpdateIntent
import app.update.AppUpdatePhase
import app.update.AppUpdateViewModel
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.RefereeStubServer
import stub.StubServerTest
import stub.waitForRequests

/**
 * Through StubServerTest, the stub starts once per class and each test begins signed out, with the
 * view-model factory reset.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Assigned during composition in showSettings, so it can be read only after showSettings has
     * composed.
     */
    private lateinit var updates: AppUpdateViewModel

    /**
     * Substring matching: a node counts if its text contains the given text anywhere, so part of a
     * longer message is enough.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Runs after every test, undoing any publishRelease so later tests see the seeded releases
     * again.
     */
    @After
    fun seededReleases() = RefereeStubServer.restoreReleases()

    /** The settings route with the update dialog on the same view model, as the root shows it. */
    private fun showSettings() = compose.setContent {
        // Built on this test's application: the default factory keeps the first test's one.
        updates = viewModel { AppUpdateViewModel(compose.activity.application) }
        // Only the second callback does anything here: it sends a manual check to the same view
        // model whose state the dialog below collects.
        settingsScreen({}, { updates.onAction(AppUpdateIntent.ManualCheckIntent) }, {}, {}, null)
        val state by updates.uiStateFlow.collectAsState()
        // The dialog is composed only while showDialog is true.
        if (state.showDialog) {
            UpdateContent(state, {
                updates.onAction(
                    when (state.phase) {
                        AppUpdatePhase.NeedUpdate -> AppUpdateIntent.StartUpdateIntent
                        AppUpdatePhase.ReadyToInstall -> AppUpdateIntent.InstallApkIntent
                        else -> AppUpdateIntent.ManualCheckIntent
                    }
                )
            }, { updates.onAction(AppUpdateIntent.DismissDialogIntent) })
        }
    }

    @Test
    fun aSwitchIsStoredAndReadBackByANewViewModel() {
        // Held in compose state so that the replacement at the reassignment below recomposes the
        // screen with the new view model.
        var settings by mutableStateOf(SettingsViewModel())
        compose.setContent { settingsScreen({}, {}, {}, {}, settings) }
        // The first switch must start off; the click turns it on.
        compose.onAllNodes(isToggleable())[0].assertIsOff().performClick()
        // Waits until the repository's flow yields true, i.e. the click has been stored.
        compose.waitForRequests { runBlocking { SettingsRepository.autoEnterScoringFlow.first() } }

        // A new view model has to read the stored value back rather than keep the old one's state.
        settings = SettingsViewModel()
        compose.waitForRequests { settings.uiState.value.autoEnterScoringEnabled }
        compose.onAllNodes(isToggleable())[0].assertIsOn()
        // The second switch is on without being touched, its default in this test.
        compose.onAllNodes(isToggleable())[1].assertIsOn()
    }

    @Test
    fun liveListPollingRunsTheCompetitionsRefreshLoopWhileOn() {
        compose.setContent { settingsScreen({}, {}, {}, {}, null) }
        // Created directly, outside the screen, so only the shared setting links it to the switch.
        val competitions = CompetitionViewModel()
        // Polling is expected to be running from the start, since the switch defaults to on.
        compose.waitForRequests { competitions.pollJob?.isActive == true }
        compose.onAllNodes(isToggleable())[1].assertIsOn().performClick()
        // Turning the switch off must end the loop and clear pollJob; turning it on again restarts
        // it.
        compose.waitForRequests { competitions.pollJob == null }
        compose.onAllNodes(isToggleable())[1].assertIsOff().performClick()
        compose.waitForRequests { competitions.pollJob?.isActive == true }
    }

    @Test
    fun checkWithNoNewerReleaseSaysUpToDate() {
        showSettings()
        compose.onNodeWithText("检查更新").performClick()
        // With no release newer than 1.0.5 published, the check ends in the up-to-date message.
        compose.waitForRequests { shows("当前版本 1.0.5，已是最新。") }
        compose.onNodeWithText("稍后再说").performClick()
        compose.waitForRequests { !shows("已是最新版本") }
    }

    @Test
    fun newerReleaseIsShownDownloadedCheckedAndHandedToTheInstaller() {
        // A seeded Random gives the same 300,000 bytes on every run.
        val apk = Random(7).nextBytes(300_000)
        RefereeStubServer.publishRelease("1.0.6", apk, "新增计时模式")
        // Install permission granted, so the flow does not stop to ask for it, unlike the
        // permission test below.
        shadowOf(compose.activity.packageManager).setCanRequestPackageInstalls(true)
        showSettings()
        compose.onNodeWithText("检查更新").performClick()
        compose.waitForRequests { shows("新版本 1.0.6") && shows("新增计时模式") }

        compose.onNodeWithText("立即更新").performClick()
        // Waits on the view model's phase, not on screen text.
        compose.waitForRequests { updates.uiStateFlow.value.phase == AppUpdatePhase.ReadyToInstall }
        assertTrue(shows("安装包已就绪"))
        // The reported total must equal the published size, 300,000.
        assertEquals(apk.size.toLong(), updates.uiStateFlow.value.totalBytes)
        val file = File(updates.uiStateFlow.value.apkFilePath!!)
        // The downloaded file must have the same SHA-256 as the published bytes.
        assertTrue(MessageDigest.isEqual(MessageDigest.getInstance("SHA-256").digest(apk), MessageDigest.getInstance("SHA-256").digest(file.readBytes())))

        val installer = shadowOf(compose.activity.application)
        // The install activity is expected to start with no further tap; the application's shadow
        // records it.
        compose.waitForRequests { installer.peekNextStartedActivity() != null }
        val install = installer.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK goes out as a content URI under this authority, with read permission granted on
        // it.
        assertEquals("com.obbedex.referee.fileprovider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aWrongChecksumEndsInTheErrorState() {
        // The release is published with an explicit sha256, which the test expects not to match
        // the downloaded bytes.
        RefereeStubServer.publishRelease("1.0.6", Random(8).nextBytes(50_000), "新增计时模式", sha256 = "0".repeat(64))
        shadowOf(compose.activity.packageManager).setCanRequestPackageInstalls(true)
        showSettings()
        compose.onNodeWithText("检查更新").performClick()
        compose.waitForRequests { shows("立即更新") }
        compose.onNodeWithText("立即更新").performClick()
        compose.waitForRequests { shows("更新失败") }
        assertTrue(shows("SHA256 校验失败"))
        // After the failure no activity was started, so nothing reached an installer.
        assertEquals(null, shadowOf(compose.activity.application).nextStartedActivity)
    }

    @Test
    fun withoutTheInstallPermissionTheDialogAsksForItFirst() {
        RefereeStubServer.publishRelease("1.0.6", Random(9).nextBytes(1_000), "新增计时模式")
        // Permission withheld, so the flow stops before downloading.
        shadowOf(compose.activity.packageManager).setCanRequestPackageInstalls(false)
        showSettings()
        compose.onNodeWithText("检查更新").performClick()
        compose.waitForRequests { shows("立即更新") }
        compose.onNodeWithText("立即更新").performClick()
        compose.waitForRequests { shows("请允许本应用安装未知来源应用") }
        assertTrue(shows("需要安装权限") && shows("去开启"))
        // No APK path yet: nothing is downloaded before the permission is granted.
        assertEquals(null, updates.uiStateFlow.value.apkFilePath)
    }

    @Test
    fun theSilentStartCheckShowsNothingAndRecordsItsTime() {
        showSettings()
        // Sent directly once composition is idle; the screen has no control for the silent check.
        compose.runOnIdle { updates.onAction(AppUpdateIntent.InitCheckIntent) }
        val prefs = compose.activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // A stored time above the default 0 shows the check ran and recorded when.
        compose.waitForRequests { prefs.getLong("last_silent_check_at", 0L) > 0L }
        // The silent check must not open the dialog.
        assertFalse(updates.uiStateFlow.value.showDialog)
    }
}
