/*
 * Robolectric tests of ProfileEditScreen against the stub server. The edit helper signs a seeded
 * account in, renders the screen with the test activity and waits until the account's real name
 * appears. Results are checked by reading the profile back from the server, not from the screen.
 * The tests cover saving a new specialty, refusing a blank real name, and uploading a certificate
 * through the activity-result path.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.api.AuthApiService
import app.api.getRefereeProfile
import com.obbedex.referee.RefereeApplication
import com.obbedex.referee.data.remote.dto.LoginPhoneRequest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.StubServerTest
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class ProfileEditScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Signs [mobile] in, opens the edit screen on the activity's view models and waits for the profile. */
    private fun edit(mobile: String, realName: String) {
        val data = runBlocking { AuthApiService.loginWithPhone(LoginPhoneRequest(mobile, "123456")) }.data!!
        RefereeApplication.instance.sessionManager.saveSession(data.resolvedAccessToken(), data.resolvedRefreshToken())
        // The test activity is passed as the owner, so the screen's view models live on it, as the
        // helper's doc says.
        compose.setContent { ProfileEditScreen({}, compose.activity) }
        compose.waitForRequests { shows(realName) }
    }

    @Test
    fun editAndSaveThenTheServerHoldsTheNewValues() {
        edit("13800000002", "王芳")
        compose.onNode(hasText("专业领域")).performTextReplacement("计数,花样")
        compose.onNodeWithText("保存").performScrollTo().performClick()
        // Saving is asynchronous, so the test polls the server until the specialty matches instead
        // of asserting once.
        compose.waitForRequests { runBlocking { getRefereeProfile() }.data?.specialty == "计数,花样" }
        // Fields the test did not touch, such as the real name, must come back unchanged.
        assertEquals("王芳", runBlocking { getRefereeProfile() }.data!!.real_name)
    }

    @Test
    fun aBlankRealNameIsRefusedWithItsMessage() {
        edit("13800000001", "李明")
        compose.onNode(hasText("真实姓名")).performTextReplacement("")
        compose.onNodeWithText("保存").performScrollTo().performClick()
        compose.waitForRequests { shows("请填写真实姓名") }
        // After the refusal the server must still hold the old name.
        assertEquals("李明", runBlocking { getRefereeProfile() }.data!!.real_name)
    }

    @Test
    fun uploadACertificatePhotoAndTheCertificationBecomesItsAddress() {
        edit("13800000001", "李明")
        // The tap starts an activity for a result, which Robolectric records instead of running.
        compose.onNodeWithText("重新上传证书").performScrollTo().performClick()
        val photo = File.createTempFile("cert", ".png").apply {
            writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 1, 2, 3))
        }
        val activity = shadowOf(compose.activity)
        // The recorded intent is answered with RESULT_OK and a file Uri for the temp file, as a
        // picker would answer it.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Success is any text that holds both "/uploads/" and ".png", which is the address the
        // stub server gives the uploaded file.
        val address = hasText("/uploads/", substring = true) and hasText(".png", substring = true)
        compose.waitForRequests { compose.onAllNodes(address).fetchSemanticsNodes().isNotEmpty() }
    }
}
