package ui

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.coroutine.MultiSuspendBlock
import app.lambda.Content
import app.ui.settings.TopBarLambda
import register.RegisterContent
import register.RegisterViewModel

@Composable
fun RegisterScreen(
    onNavigateBack: () -> Unit,
    onNavigateToMain: () -> Unit,
    onNavigateToApplyReferee: (String) -> Unit,
    onOpenArticle: ((Int) -> Unit)?,
    viewModel: RegisterViewModel = viewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Plain remember, so both password visibility flags reset on configuration change.
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        MultiSuspendBlock(14, viewModel, onNavigateToMain, onNavigateToApplyReferee)(this)
    }

    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let { message ->
            snackbarHostState.showSnackbar(message)
            // showSnackbar suspends until the snackbar is dismissed, so the message is cleared
            // only afterwards. If a new message arrives first, the effect restarts and the old one
            // is never cleared here.
            viewModel.clearMessage()
        }
    }

    Scaffold(
        topBar = { TopBarLambda(onNavigateBack, 3).Content() },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        val state = rememberUpdatedState(uiState)
        RegisterContent(viewModel, state, passwordVisible, confirmPasswordVisible, onOpenArticle ?: {}, 1).Content(null, padding)
    }
}
