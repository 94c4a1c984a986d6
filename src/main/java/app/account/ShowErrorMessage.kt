package app.account

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

/**
 * Shows the pending error message in the snackbar, then clears it.
 */
suspend fun AccountViewModel.showErrorMessage(
    state: State<ProfileUiState>,
    snackbarHostState: SnackbarHostState,
) {
    val message = state.value.errorMessage
    if (message != null) {
        snackbarHostState.showSnackbar(message)
        // Cleared only after showSnackbar returns, once the snackbar is dismissed; a null message
        // shows nothing.
        handleAction(ClearErrorAction)
    }
}
