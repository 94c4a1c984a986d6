/*
 * Draws the profile edit form inside a Scaffold with a top bar built from onBack and a snackbar
 * host. It takes the account view model from the main back-stack entry rather than from its own
 * entry. Edits, uploads and saves therefore change the same state the account tab reads. Text
 * fields send each change through EventDispatcher. The upload button opens the system photo
 * picker, and MultiActionLambda receives the picked result along with the context and view model.
 * The save button runs AccountCallback variant 0.
 */
package app.account

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.MultiSuspendLambda
import app.lambda.Content
import app.ui.settings.ActionButton
import app.ui.settings.TopBarLambda
import app.ui.settings.MultiActionLambda
import app.ui.settings.OutlinedInputField
import kotlinx.coroutines.CoroutineScope

/**
 * The `profile_edit` destination: edits the profile held by the account view model of [mainEntry]
 * (the `main` back-stack entry), loading it first if none is held; uploads the certificate photo
 * and saves.
 */
@Composable
fun ProfileEditScreen(onBack: () -> Unit, mainEntry: ViewModelStoreOwner) {
    // Passing mainEntry as the store owner is what yields the tab's instance; the default owner
    // would give this destination a separate view model.
    val viewModel = viewModel<AccountViewModel>(mainEntry)
    val state = viewModel.uiState.collectAsState()
    val uiState = state.value
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // rememberLauncherForActivityResult keeps one launcher across recompositions. PickVisualMedia
    // hands the callback a Uri, or null when nothing is picked.
    @Suppress("UNCHECKED_CAST")
    val imagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(), MultiActionLambda(context, 3, viewModel) as (Uri?) -> Unit,
    )

    // The profile loads only when none is held yet (MultiSuspendLambda case 4).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = MultiSuspendLambda(viewModel, state, null, 4) as suspend CoroutineScope.() -> Unit)
    // A new message restarts this effect and cancels a snackbar still showing; clearing the
    // message after display reruns it with null, which shows nothing.
    LaunchedEffect(uiState.errorMessage) { viewModel.showErrorMessage(state, snackbarHostState) }

    Scaffold(
        topBar = { TopBarLambda(onBack, 2).Content() },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each field shows the value held in the UI state and passes every edit to
            // EventDispatcher with its own index, 0 to 4. Typed text therefore appears only after
            // the view model updates that state.
            OutlinedInputField(uiState.realName, EventDispatcher(viewModel, 0), label = "真实姓名")
            OutlinedInputField(uiState.idCard, EventDispatcher(viewModel, 1), label = "身份证")
            OutlinedInputField(uiState.level, EventDispatcher(viewModel, 2), label = "裁判等级", placeholder = "如：国家一级")
            OutlinedInputField(
                uiState.specialty, EventDispatcher(viewModel, 3), label = "专业领域", singleLine = false, minLines = 2,
            )
            OutlinedInputField(uiState.remark, EventDispatcher(viewModel, 4), label = "备注", singleLine = false, minLines = 2)
            // The certification changes only through the upload below.
            OutlinedInputField(
                uiState.certification, {}, label = "证书", placeholder = "上传后显示证书地址",
                singleLine = false, minLines = 2, locked = true,
            )
            // Disabled while an upload runs, so the picker cannot be reopened from this button
            // during an upload.
            Button(
                onClick = ImagePickerAction(imagePicker, 0),
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = !uiState.isUploading,
            ) {
                // The spinner replaces the label for the whole upload, and the fixed height keeps
                // the button the same size.
                if (uiState.isUploading) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    // The label depends only on whether certification is blank, so an address from
                    // an earlier upload switches it to the re-upload text.
                    Text(if (uiState.certification.isBlank()) "上传证书图片" else "重新上传证书")
                }
            }
            // The button's loading state comes from isSaving.
            ActionButton("保存", AccountCallback(viewModel, 0), loading = uiState.isSaving)
        }
    }
}
