package app.update.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.main.MultiContentLambda
import app.settings.SettingsViewModel
import app.ui.settings.TopBar
import app.ui.settings.UpdateStatusContent
import app.update.AppUpdatePhase
import app.update.AppUpdateUiState

/**
 * The settings screen: the two switches kept in DataStore, 检查更新 and the privacy and terms
 * pages. A null [viewModel] takes the screen's own.
 */
@Composable
fun settingsScreen(
    onBack: () -> Unit,
    onCheckUpdate: () -> Unit,
    onPrivacy: () -> Unit,
    onTerms: () -> Unit,
    viewModel: SettingsViewModel?,
) {
    val vm = viewModel ?: viewModel<SettingsViewModel>()
    val state by vm.uiState.collectAsState()
    Scaffold(topBar = { TopBar(onBack = onBack, title = state.title) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            switchRow("自动进入评分", state.autoEnterScoringEnabled) { vm.setEnabled(0, it) }
            switchRow("实时刷新场次列表", state.liveListPollEnabled) { vm.setEnabled(1, it) }
            clickableInfoRow("检查更新", "当前版本 1.0.5", onCheckUpdate)
            clickableInfoRow("隐私政策", "", onPrivacy)
            clickableInfoRow("服务条款", "", onTerms)
        }
    }
}

/** A settings row with a switch. */
@Composable
private fun switchRow(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title)
        Switch(checked = checked, onCheckedChange = onChange)
    }
    HorizontalDivider()
}

/** A settings row that opens something: [title] at the start, [value] at the end. */
@Composable
fun clickableInfoRow(title: String, value: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(title)
        Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    HorizontalDivider()
}

/**
 * The update dialog: the phase's title and text, the action button ([onUpdate] acts on the
 * current phase) and the dismiss button ([onCancel]).
 */
@Composable
fun UpdateContent(state: AppUpdateUiState, onUpdate: () -> Unit, onCancel: () -> Unit) {
    val forced = state.checkResult?.isForceUpdate == true
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { updateActionButton(state, onUpdate) },
        dismissButton = { UpdateStatusContent(forced, 0, onCancel)() },
        title = { MultiContentLambda(2, state)() },
        text = { UpdateStatusContent(forced, 2, state)() },
    )
}

/**
 * Title of the update dialog (called by app/main/MultiContentLambda.kt kind 2). Permission text takes
 * priority over the status text; an unmatched status shows the same text as Checking.
 */
@Composable
fun updateTitle(state: AppUpdateUiState) {
    val text = if (state.needInstallPermission) {
        "需要安装权限"
    } else {
        when (state.phase) {
            AppUpdatePhase.Checking -> "检查更新"
            AppUpdatePhase.UpToDate -> "已是最新版本"
            AppUpdatePhase.NeedUpdate -> "发现新版本"
            AppUpdatePhase.Downloading -> "正在下载"
            AppUpdatePhase.ReadyToInstall -> "下载完成"
            AppUpdatePhase.Error -> "更新失败"
            else -> "检查更新"
        }
    }
    Text(text = text)
}

/**
 * Action button of the update dialog (called by app/ui/settings/UpdateScreenContent.kt kind 6); no
 * button while checking or downloading.
 */
@Composable
fun updateActionButton(state: AppUpdateUiState, onUpdate: () -> Unit) {
    // A missing install permission overrides the phase and always shows a button. Phases not
    // listed below get the same label as UpToDate.
    val label = if (state.needInstallPermission) {
        "去开启"
    } else {
        when (state.phase) {
            AppUpdatePhase.Checking -> null
            AppUpdatePhase.UpToDate -> "好的"
            AppUpdatePhase.NeedUpdate -> "立即更新"
            AppUpdatePhase.Downloading -> null
            AppUpdatePhase.ReadyToInstall -> "安装"
            AppUpdatePhase.Error -> "重试"
            else -> "好的"
        }
    }
    if (label != null) {
        // The same handler runs for every label, so the caller acts on the current phase itself.
        Button(onClick = onUpdate) { Text(label) }
    }
}

/** The eye of a shown password, built on its first use (app.ui.settings.EyeToggleIconContent). */
@JvmField
var eyeIcon: ImageVector? = null
