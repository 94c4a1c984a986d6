/*
 * Fills in ApplyRefereeScreen, answers its certificate picker with a temp .png file, submits, and
 * checks through the API that the stub stored a pending application with that certificate.
 */
package ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.AuthApiService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.StubServerTest
import stub.waitForRequests

@RunWith(RobolectricTestRunner::class)
class ApplyRefereeScreenTest : StubServerTest() {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun applyWithACertificatePhotoThenSeeThePendingStatus() {
        var applied = false
        compose.setContent { ApplyRefereeScreen("13800000003", {}, { applied = true }) }
        compose.waitForRequests { shows("申请成为裁判") && shows("13800000003") }
        compose.onNodeWithText("真实姓名").performTextInput("张三")
        compose.onNodeWithText("身份证").performTextInput("11010119900101123X")

        compose.onNodeWithText("上传证书图片").performScrollTo().performClick()
        // The .png suffix matters: the stored certification must end with it.
        val photo = File.createTempFile("cert", ".png").apply {
            writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 1, 2, 3))
        }
        val activity = shadowOf(compose.activity)
        // Answers the activity the screen started for a result with this file's URI, as a picker
        // would.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        compose.waitForRequests { shows("重新上传证书") }

        // Both conditions are needed because the same text is also shown as plain text.
        compose.onNode(hasText("申请成为裁判") and hasClickAction()).performScrollTo().performClick()
        compose.waitForRequests { shows("申请审核中") }
        compose.waitForRequests { applied }
        val application = runBlocking { AuthApiService.getApplyStatus("13800000003") }.data!!
        // Status 0 is expected right after applying.
        assertEquals(0, application.status)
        assertTrue(application.certification.endsWith(".png"))
    }
}
