/*
 * Downloads an update APK into the app cache, passing the check result's expected SHA-256 and size
 * to the download call, then publishes the result in the view model's UI state and starts
 * installation. DownloadProgressListener writes progress into the same state flow during the
 * download. Any exception sets the Error phase and shows a dialog.
 */
package app.update

import android.util.Log
import com.obbedex.referee.data.remote.dto.AppCheckResult
import app.api.AppUpdateApiService
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class ApkDownload(
    private val viewModel: AppUpdateViewModel,
    private val url: String,
    private val checkResult: AppCheckResult,
) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiStateFlow = viewModel.uiStateFlow
        try {
            // Every download uses this same fixed cache path.
            val file = File(viewModel.appContext().cacheDir, "apk/update.apk")
            // Creates the apk subfolder before the download writes into it.
            file.parentFile?.mkdirs()
            AppUpdateApiService.downloadApk(
                url,
                file,
                checkResult.sha256,
                checkResult.fileSize,
                DownloadProgressListener(viewModel),
            )
            // Both counts use the finished file's length, so progress reads complete even if the
            // total was unknown.
            uiStateFlow.value = uiStateFlow.value.copy(
                phase = AppUpdatePhase.ReadyToInstall,
                downloadedBytes = file.length(),
                totalBytes = file.length(),
                apkFilePath = file.absolutePath,
            )
            // Runs only after the state holds ReadyToInstall and the file path.
            viewModel.installApk(file)
        } catch (exception: Exception) {
            Log.e("AppUpdateViewModel", "download failed", exception)
            val message = exception.message
            uiStateFlow.value = uiStateFlow.value.copy(
                phase = AppUpdatePhase.Error,
                // Checksum failures keep their own message; anything else gets the view model's text.
                error = if (message != null && message.contains("SHA256")) {
                    message
                } else {
                    viewModel.errorMessage(exception)
                },
                showDialog = true,
            )
        }
    }
}

/** Puts the download's progress into the update state. */
internal class DownloadProgressListener(private val viewModel: AppUpdateViewModel) : (Long, Long?) -> Unit {
    override fun invoke(downloaded: Long, total: Long?) {
        // A null total means the size is unknown; copy keeps all other state fields.
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(downloadedBytes = downloaded, totalBytes = total)
    }
}
