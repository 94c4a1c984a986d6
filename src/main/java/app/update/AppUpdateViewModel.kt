/*
 * Drives the in-app update flow: a check against AppUpdateApiService, then either an APK download
 * or a store link, then installation. Every step replaces the single AppUpdateUiState held in a
 * MutableStateFlow. onAction is the entry point that routes each AppUpdateIntent to startCheck,
 * startUpdate or installApk. Silent checks run at most once per view model, only when a stored
 * timestamp is at least a day old, and never show errors. A missing unknown-sources permission
 * leaves the state with needInstallPermission set until RequestInstallIntent retries.
 */
package app.update

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.AppUpdateApiService
import app.prefs.AppPreferences
import app.util.AppUpdateUtil
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppUpdateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Shared preferences keep last_silent_check_at, which outlives the view model, unlike
     * silentCheckDone.
     */
    private val preferences = AppPreferences(application)
    private val uiState = MutableStateFlow(
        AppUpdateUiState(
            phase = AppUpdatePhase.Idle,
            checkResult = null,
            downloadedBytes = 0L,
            totalBytes = null,
            error = null,
            showDialog = false,
            isManualCheck = false,
            apkFilePath = null,
            needInstallPermission = false,
        )
    )
    /**
     * Exposes the same flow object the view model writes, and every transition replaces
     * uiState.value as a whole or with copy.
     */
    val uiStateFlow: MutableStateFlow<AppUpdateUiState> get() = uiState
    /**
     * Set on the first InitCheckIntent whether or not a check actually runs, so later
     * InitCheckIntents on this instance do nothing.
     */
    private var silentCheckDone = false

    fun appContext(): Context = getApplication()

    /**
     * Branch order matters: connection failures win over timeouts, so a message containing both
     * "Failed to connect" and "timeout" gets the connection text. A blank message with no matching
     * type gets the generic text, and any other message is shown unchanged.
     */
    fun errorMessage(e: Exception): String {
        val msg = e.message ?: ""
        return when {
            e is ConnectException || e is UnknownHostException ||
                    msg.contains("Failed to connect", ignoreCase = true) ||
                    msg.contains("Unable to resolve host", ignoreCase = true) ->
                "无法连接到服务器，请检查网络连接或稍后重试"
            e is SocketTimeoutException || msg.contains("timeout", ignoreCase = true) ->
                "请求超时，请检查网络连接后重试"
            msg.isBlank() -> "检查更新失败"
            else -> msg
        }
    }

    /**
     * Manual checks always end with a dialog. Silent ones end in Idle with the dialog hidden,
     * unless an update is needed.
     */
    private fun startCheck(isManualCheck: Boolean) {
        val currentPhase = uiState.value.phase
        // Ignores re-entry while a check or download runs, so a tap during a download cannot reset
        // its progress.
        if (currentPhase == AppUpdatePhase.Checking || currentPhase == AppUpdatePhase.Downloading) return
        // Builds a fresh state instead of copying, which drops any earlier result, error or APK
        // path.
        uiState.value = AppUpdateUiState(
            phase = AppUpdatePhase.Checking,
            checkResult = null,
            downloadedBytes = 0L,
            totalBytes = null,
            error = null,
            showDialog = isManualCheck,
            isManualCheck = isManualCheck,
            apkFilePath = null,
            needInstallPermission = false,
        )
        viewModelScope.launch {
            try {
                val result = AppUpdateApiService.checkAppUpdate(
                    "1.0.5",
                    "example_referee",
                    "android",
                    "official",
                )
                // The timestamp is stored after any response, successful or not, but not when the
                // call throws, so an exception lets the next launch check again silently.
                preferences.sharedPreferences.edit {
                    putLong("last_silent_check_at", System.currentTimeMillis())
                }
                if (!result.isSuccess || result.data == null) {
                    if (isManualCheck) {
                        uiState.value = uiState.value.copy(
                            phase = AppUpdatePhase.Error,
                            error = if (result.msg.isBlank()) "检查更新失败" else result.msg,
                            showDialog = true,
                        )
                    } else {
                        uiState.value = uiState.value.copy(
                            phase = AppUpdatePhase.Idle,
                            showDialog = false
                        )
                    }
                    return@launch
                }
                // Non-null here because the branch above returned when data was null.
                val data = result.data!!
                if (!data.needUpdate) {
                    if (isManualCheck) {
                        uiState.value = uiState.value.copy(
                            phase = AppUpdatePhase.UpToDate, checkResult = data, showDialog = true
                        )
                    } else {
                        uiState.value = uiState.value.copy(
                            phase = AppUpdatePhase.Idle, checkResult = data, showDialog = false
                        )
                    }
                    return@launch
                }
                // An available update shows the dialog even for a silent check.
                uiState.value = uiState.value.copy(
                    phase = AppUpdatePhase.NeedUpdate, checkResult = data, showDialog = true
                )
            } catch (e: Exception) {
                Log.e("AppUpdateViewModel", "check failed", e)
                val userMsg = errorMessage(e)
                if (isManualCheck) {
                    uiState.value = uiState.value.copy(
                        phase = AppUpdatePhase.Error, error = userMsg, showDialog = true
                    )
                } else {
                    uiState.value = uiState.value.copy(
                        phase = AppUpdatePhase.Idle, showDialog = false
                    )
                }
            }
        }
    }

    fun onAction(action: AppUpdateIntent) {
        when (action) {
            AppUpdateIntent.InitCheckIntent -> {
                if (!silentCheckDone) {
                    silentCheckDone = true
                    val lastSilentCheckAt = preferences.sharedPreferences.getLong("last_silent_check_at", 0L)
                    // 24 * 60 * 60 * 1000 = 86,400,000 ms, so a check stored 23 hours ago is
                    // skipped and one stored 25 hours ago runs. With nothing stored, the default 0
                    // puts the difference far past the interval, so the first launch checks.
                    val silentInterval = 24 * 60 * 60 * 1000L
                    if (System.currentTimeMillis() - lastSilentCheckAt >= silentInterval) {
                        startCheck(isManualCheck = false)
                    } else {
                        Log.d("AppUpdateViewModel", "silentCheck skipped by interval")
                    }
                }
            }

            AppUpdateIntent.ManualCheckIntent -> startCheck(isManualCheck = true)
            AppUpdateIntent.DismissDialogIntent -> {
                val checkResult = uiState.value.checkResult
                val phase = uiState.value.phase
                // Only a pending forced update blocks dismissal: with isForceUpdate true and phase
                // NeedUpdate or Downloading the dialog stays open. A null checkResult gives null
                // != true, so it can be dismissed.
                val canDismiss = checkResult?.isForceUpdate != true ||
                        phase == AppUpdatePhase.UpToDate ||
                        phase == AppUpdatePhase.Error
                if (canDismiss) {
                    uiState.value = uiState.value.copy(
                        phase = AppUpdatePhase.Idle,
                        error = null,
                        showDialog = false,
                        apkFilePath = null,
                        needInstallPermission = false,
                    )
                }
            }

            AppUpdateIntent.StartUpdateIntent -> startUpdate()
            // Does nothing when no APK path has been recorded.
            AppUpdateIntent.InstallApkIntent -> {
                val path = uiState.value.apkFilePath
                if (path != null) {
                    installApk(File(path))
                }
            }

            // NEW_TASK is needed because the Application context, not an Activity, starts the
            // settings screen.
            AppUpdateIntent.OpenInstallSettingsIntent -> {
                val application = getApplication<Application>()
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                    data = Uri.parse("package:${application.packageName}")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also(application::startActivity)
            }

            // Handles the return from settings. It proceeds only if a permission prompt was
            // pending and the permission is now granted.
            AppUpdateIntent.RequestInstallIntent -> {
                val state = uiState.value
                if (!state.needInstallPermission) return
                val pm = getApplication<Application>().packageManager
                if (!pm.canRequestPackageInstalls()) return
                val file = state.apkFilePath?.let { File(it) }?.takeIf { it.exists() }
                if (file != null) {
                    uiState.value = uiState.value.copy(needInstallPermission = false)
                    installApk(file)
                } else {
                    uiState.value = uiState.value.copy(needInstallPermission = false)
                    startUpdate()
                }
            }
        }
    }

    /**
     * Checks that the file exists, then checks the install permission, and only then hands the
     * file to AppUpdateUtil.
     */
    fun installApk(apkFile: File) {
        val application = getApplication<Application>()
        if (!apkFile.exists()) {
            uiState.value = uiState.value.copy(
                phase = AppUpdatePhase.Error, error = "安装包不存在，请重新下载", showDialog = true
            )
            return
        }
        if (!application.packageManager.canRequestPackageInstalls()) {
            // Keeps the APK path so RequestInstallIntent can install this same file once
            // permission is granted.
            uiState.value = uiState.value.copy(
                phase = AppUpdatePhase.NeedUpdate,
                showDialog = true,
                apkFilePath = apkFile.absolutePath,
                needInstallPermission = true,
            )
            return
        }
        try {
            AppUpdateUtil.installApk(application, apkFile)
            // The phase is left unchanged after a successful hand-off.
            uiState.value = uiState.value.copy(needInstallPermission = false)
        } catch (e: Exception) {
            Log.e("AppUpdateViewModel", "install failed", e)
            uiState.value = uiState.value.copy(
                phase = AppUpdatePhase.Error,
                error = e.message ?: "无法调起安装",
                showDialog = true,
            )
        }
    }

    /**
     * Uses checkResult from the last check. A direct fileUrl takes precedence over storeUrl, and a
     * value that is blank after trimming counts as absent.
     */
    private fun startUpdate() {
        val result = uiState.value.checkResult ?: return
        val downloadUrl = result.fileUrl?.trim().orEmpty()
        val storeUrl = result.storeUrl?.trim().orEmpty()
        if (downloadUrl.isNotEmpty()) {
            val pm = getApplication<Application>().packageManager
            // The permission is checked before any bytes are fetched. apkFilePath stays null here,
            // so a later RequestInstallIntent restarts the download.
            if (!pm.canRequestPackageInstalls()) {
                uiState.value = uiState.value.copy(
                    phase = AppUpdatePhase.NeedUpdate,
                    showDialog = true,
                    needInstallPermission = true,
                )
                return
            }
            // A missing or non-positive size becomes a null totalBytes; for example, fileSize 0
            // gives null.
            val total = result.fileSize?.takeIf { it > 0 }
            uiState.value = uiState.value.copy(
                phase = AppUpdatePhase.Downloading,
                downloadedBytes = 0L,
                totalBytes = total,
                error = null,
                showDialog = true,
                needInstallPermission = false,
            )
            viewModelScope.launch {
                // ApkDownload is built from this view model, the URL and the check result, then
                // invoked with the launched coroutine's scope.
                ApkDownload(this@AppUpdateViewModel, downloadUrl, result)(this)
            }
            return
        }
        // Opens the store page in another app and leaves uiState unchanged.
        if (storeUrl.isNotEmpty()) {
            val application = getApplication<Application>()
            Intent(Intent.ACTION_VIEW, storeUrl.toUri()).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also(application::startActivity)
            return
        }
        // Reached only when neither URL is set.
        uiState.value = uiState.value.copy(
            phase = AppUpdatePhase.Error, error = "未配置下载地址", showDialog = true
        )
    }
}
