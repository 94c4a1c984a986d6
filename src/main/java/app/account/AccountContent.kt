/*
 * Builds the account tab as one composable. It picks a view model, collects its UI state and
 * starts three effects, then lays out a scrollable column of profile lines, navigation rows and a
 * delete button over a snackbar host. The two confirmation dialogs are drawn afterwards whenever
 * their state flags ask for them. Clicks go either to caller-supplied navigation callbacks or back
 * to the view model, through StateReducer updates for the log-out dialog and AccountCallback for
 * the delete dialog. AccountText and AccountButton are the layout helpers the column uses.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lambda.content
import app.referee.StateReducer
import app.theme.DangerRed
import kotlinx.coroutines.CoroutineScope
import widgets.AccountField

/** The account tab of the main screen. */
object AccountContent {

    /**
     * Loads the referee profile on first show and shows it, with links to the profile edit,
     * settings, privacy and terms, log out (after its dialog) and delete account (after its
     * dialog; [onDeleted] follows the deletion). Without [accountViewModel] the view model of the
     * current back-stack entry (the `main` entry) is used.
     */
    @JvmStatic
    @Composable
    fun render(
        onLogout: () -> Unit,
        onSettings: () -> Unit,
        onEditProfile: () -> Unit,
        onPrivacy: () -> Unit,
        onTerms: () -> Unit,
        onDeleted: () -> Unit,
        modifier: Modifier,
        accountViewModel: AccountViewModel?,
    ) {
        // A passed-in view model wins; otherwise the composable viewModel() lookup supplies one
        // from the current store owner and keeps it across recompositions.
        val viewModel = accountViewModel ?: viewModel<AccountViewModel>()
        // Reading state.value makes this composable recompose on each new UI state.
        val state = viewModel.uiState.collectAsState()
        val uiState = state.value
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the view model, so this effect runs once per view model, not on every
        // recomposition.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(viewModel, block = AccountActionCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)
        // Leaving composition cancels this collection.
        LaunchedEffect(viewModel) { viewModel.collectEvents(onDeleted, 0) }
        // Keyed on the message, so a new message restarts the effect and cancels a snackbar still
        // showing. After showErrorMessage clears the message, the key changes to null and the
        // effect runs again, showing nothing.
        LaunchedEffect(uiState.errorMessage) { viewModel.showErrorMessage(state, snackbarHostState) }

        Box(modifier.fillMaxSize()) {
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    IconButton(onClick = onSettings, content = AccountScreenLambdas.settingsButton.content())
                    // The log-out icon does not call onLogout; it only sends StateReducer(14).
                    // onLogout runs only from the dialog's confirm button.
                    IconButton(onClick = { viewModel.updateState(StateReducer(14)) }, content = AccountScreenLambdas.logoutButton.content())
                }
                val profile = uiState.profile
                // The spinner and the profile are separate checks, so a reload can show both at
                // once.
                if (uiState.isLoading) {
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                }
                if (profile != null) {
                    Text(profile.real_name, style = MaterialTheme.typography.headlineSmall)
                    AccountText("裁判等级", profile.level)
                    AccountText("专业领域", profile.specialty)
                    AccountText("证书", profile.certification.ifBlank { "未上传" })
                    AccountText("审核状态", profile.statusText, MaterialTheme.colorScheme.primary)
                }
                HorizontalDivider()
                AccountField("编辑资料", null, null, onEditProfile, null, true)
                AccountField("设置", null, null, onSettings, null, true)
                AccountField("隐私政策", null, null, onPrivacy, null, true)
                AccountField("用户协议", null, null, onTerms, null, true)
                HorizontalDivider()
                // While a deletion runs, this button is disabled and shows the in-progress label.
                AccountButton(if (uiState.isDeleting) "注销中…" else "注销账号", AccountCallback(viewModel, 1), DangerRed, !uiState.isDeleting)
            }
            // Added after the column inside the Box, so it draws above the scrolling content.
            SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
        }

        // Each dialog is composed only while its flag is set, so it closes only when the view
        // model clears that flag.
        if (uiState.showLogoutDialog) {
            // Dismiss, cancel and confirm all send StateReducer(12); confirm then calls onLogout.
            AlertDialog(
                onDismissRequest = { viewModel.updateState(StateReducer(12)) },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.updateState(StateReducer(12))
                        onLogout()
                    }, content = AccountScreenLambdas.logoutLabel.content())
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.updateState(StateReducer(12)) }, content = AccountScreenLambdas.cancelLogoutLabel.content())
                },
                title = AccountScreenLambdas.logoutConfirm.content(),
                text = AccountScreenLambdas.reloginNotice.content(),
            )
        }
        if (uiState.showDeleteConfirm) {
            // Confirm is disabled while isDeleting is set, so this button cannot start a second
            // deletion.
            AlertDialog(
                onDismissRequest = AccountCallback(viewModel, 2),
                confirmButton = {
                    TextButton(onClick = AccountCallback(viewModel, 3), enabled = !uiState.isDeleting, content = AccountScreenLambdas.deleteAccountLabel.content())
                },
                dismissButton = {
                    TextButton(onClick = AccountCallback(viewModel, 2), content = AccountScreenLambdas.cancelDeleteLabel.content())
                },
                title = AccountScreenLambdas.cancelAccountConfirm.content(),
                text = AccountScreenLambdas.deleteAccountWarning.content(),
            )
        }
    }
}

/** One line of the profile: [title] and its [value], drawn in [color]. */
@Composable
@JvmName("AccountText")
internal fun AccountText(title: String, value: String, color: Color = Color.Unspecified) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, color = color)
    }
}

/** An outlined full-width button whose label is drawn in [color]. */
@Composable
@JvmName("AccountButton")
internal fun AccountButton(text: String, onClick: () -> Unit, color: Color, enabled: Boolean) {
    // Only the content colour is overridden, so the border and the disabled colours stay at the
    // outlined defaults.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(50.dp),
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = color),
    ) { Text(text) }
}
