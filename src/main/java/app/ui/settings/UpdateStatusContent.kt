/*
 * Draws three pieces chosen by kind: a dismiss text button, an option label, and the update status
 * column. The status branch shows one block per AppUpdatePhase of the given AppUpdateUiState; the
 * install-permission notice overrides every phase, and the forced flag adds a mandatory-update
 * note under a new version. During download it pairs a byte-count line with a progress bar that is
 * determinate only when the total size is known.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.selection.SelectionOption
import app.ui.common.ScreenCallbacks
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.util.formatBytes
import app.update.AppUpdatePhase
import app.update.AppUpdateUiState

class UpdateStatusContent(private val forced: Boolean, private val kind: Int, private val state: Any) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                // state is the click handler, and forced is passed on to DismissButtonLabel.
                TextButton(onClick = state as () -> Unit, content = DismissButtonLabel(forced))
            }

            1 -> {
                // Here forced only switches the label between bold and normal weight.
                Text(
                    (state as SelectionOption).label,
                    fontWeight = if (forced) FontWeight.Bold else FontWeight.Normal
                )
            }

            else -> {
                val updateState = state as AppUpdateUiState
                Column(Modifier.fillMaxWidth()) {
                    // A missing install permission shows the permission text in place of any phase text.
                    if (updateState.needInstallPermission) {
                        Text(
                            "请允许本应用安装未知来源应用，返回后将自动开始下载更新。",
                            color = TextSecondary,
                            fontSize = 14.sp
                        )
                    } else when (updateState.phase) {
                        // Phases not listed below render nothing inside the column.
                        AppUpdatePhase.Checking -> Text("正在检查更新…", color = TextSecondary, fontSize = 14.sp)
                        AppUpdatePhase.UpToDate -> Text("当前版本 1.0.5，已是最新。", color = TextSecondary, fontSize = 14.sp)
                        AppUpdatePhase.NeedUpdate -> {
                            // A check result without a version still shows the heading, with
                            // nothing after the prefix.
                            Text(
                                "新版本 ${updateState.checkResult?.version ?: ""}",
                                color = TextPrimary,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            // Trimming before the emptiness check means a changelog of only
                            // whitespace hides the whole notes section, spacers included.
                            val log = updateState.checkResult?.changelog?.trim().orEmpty()
                            if (log.isNotEmpty()) {
                                Spacer(Modifier.height(8.dp))
                                Text("更新说明", color = TextSecondary, fontSize = 13.sp)
                                Spacer(Modifier.height(4.dp))
                                Text(log, color = TextPrimary, fontSize = 14.sp)
                            }
                            if (forced) {
                                Spacer(Modifier.height(8.dp))
                                Text("本次为强制更新，请升级后继续使用。", color = TextSecondary, fontSize = 13.sp)
                            }
                        }

                        AppUpdatePhase.Downloading -> {
                            val total = updateState.totalBytes
                            // With downloadedBytes 5 MB and totalBytes 20 MB the line shows both
                            // formatted sizes separated by a slash; a null or zero total shows
                            // only the downloaded amount.
                            val line = if (total != null && total > 0L) {
                                "${formatBytes(updateState.downloadedBytes)} / ${formatBytes(total)}"
                            } else {
                                formatBytes(updateState.downloadedBytes)
                            }
                            Text(line, color = TextSecondary, fontSize = 13.sp)
                            Spacer(Modifier.height(8.dp))
                            // Determinate progress only when the total size is known
                            if (total != null && total > 0L) {
                                // The progress provider is remembered per updateState, so it is
                                // recreated whenever the update state changes.
                                LinearProgressIndicator(
                                    progress = remember(updateState) { ScreenCallbacks(7, updateState) },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            } else {
                                // Without a known total the bar animates indefinitely instead of
                                // showing a fraction.
                                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                            }
                        }

                        AppUpdatePhase.ReadyToInstall -> Text("安装包已就绪，点击安装。", color = TextSecondary, fontSize = 14.sp)
                        // A null error message falls back to a fixed text.
                        AppUpdatePhase.Error -> Text(
                            updateState.error ?: "未知错误",
                            modifier = Modifier.padding(top = 2.dp),
                            color = TextSecondary,
                            fontSize = 14.sp
                        )

                        else -> {}
                    }
                }
            }
        }
    }
}
