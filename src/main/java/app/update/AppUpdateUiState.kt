/*
 * Holds one immutable snapshot of update-check, download and install progress, which the update
 * view model publishes as its UiState.
 */
package app.update

import com.obbedex.referee.data.remote.dto.AppCheckResult

data class AppUpdateUiState(
    val phase: AppUpdatePhase,
    val checkResult: AppCheckResult?,
    val downloadedBytes: Long,
    val totalBytes: Long?,
    val error: String?,
    val showDialog: Boolean,
    val isManualCheck: Boolean,
    val apkFilePath: String?,
    val needInstallPermission: Boolean,
) : UiState
