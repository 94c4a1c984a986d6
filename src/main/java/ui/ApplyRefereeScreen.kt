/*
 * Builds the referee application screen from ApplyRefereeViewModel's state. The top bar title
 * follows the application status, an image picker and a snackbar host are wired to the view model,
 * and the form is drawn inside the Scaffold padding. Four LaunchedEffects do the side work: two
 * are keyed on mobile, one starts once, and one is keyed on the error message.
 */
package ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.MultiSuspendLambda
import app.coroutine.MultiSuspendBlock
import app.referee.RefereeFormContent
import applyreferee.ApplyRefereeViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApplyRefereeScreen(
    mobile: String?,
    onBack: () -> Unit,
    onApplySuccess: () -> Unit,
    viewModel: ApplyRefereeViewModel = viewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Remembered so that the effects and the SnackbarHost share one host across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Read during composition, because the picker callback that passes it to onImageSelected runs
    // outside composition.
    val context = LocalContext.current
    // Status codes 0–3 get their own titles. Null means no application yet, and any other code
    // gets a generic title.
    val title = when (uiState.status) {
        null -> "申请成为裁判"
        0 -> "申请审核中"
        1 -> "审核已通过"
        2 -> "申请未通过"
        3 -> "账号已禁用"
        else -> "裁判申请"
    }
    // GetContent delivers null when the picker is closed without a choice, and then nothing is
    // forwarded.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            viewModel.onImageSelected(context, uri)
        }
    }

    // The phone goes into the form (MultiSuspendLambda case 5), and loading runs again whenever it
    // changes.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(mobile, block = MultiSuspendLambda(mobile.orEmpty(), viewModel, null, 5) as suspend CoroutineScope.() -> Unit)
    // A new mobile value cancels any load still running for the previous value before loading
    // again.
    LaunchedEffect(mobile) {
        viewModel.load(mobile)
    }

    LaunchedEffect(Unit) {
        // Navigation waits until the success snackbar is dismissed, because showSnackbar suspends.
        MultiSuspendBlock(11, viewModel, snackbarHostState, onApplySuccess)(this)
    }

    // showSnackbar suspends until the snackbar goes away, so clearMessage runs only after the
    // message was shown. A different message cancels this wait and starts the effect over.
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let { message ->
            snackbarHostState.showSnackbar(message)
            viewModel.clearMessage()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        val state = rememberUpdatedState(uiState)
        // The State from rememberUpdatedState always holds the latest uiState and is passed along
        // with the view model and picker. The returned content is then called with the Scaffold
        // padding.
        RefereeFormContent(viewModel, imagePicker, state, 1)(padding)
    }
}
