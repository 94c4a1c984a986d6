package password

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.MultiMapFunction
import app.lambda.Content
import app.ui.settings.TopBarLambda
import forgotpassword.ForgotPasswordContent
import forgotpassword.ForgotPasswordViewModel

/** The forgot-password screen: after a reset it goes on with [onPasswordReset] (back to login). */
@Composable
fun ForgotPasswordScreen(onBack: () -> Unit, onPasswordReset: () -> Unit, forgotPasswordViewModel: ForgotPasswordViewModel?) {
    val viewModel = forgotPasswordViewModel ?: viewModel<ForgotPasswordViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }

    LaunchedEffect(viewModel) { viewModel.events.collect { onPasswordReset() } }
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.updateState(MultiMapFunction(29))
        }
    }

    Scaffold(
        topBar = { TopBarLambda(onBack, 1).Content() },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        ForgotPasswordContent(padding, viewModel, uiState, passwordVisible, confirmPasswordVisible)
    }
}
