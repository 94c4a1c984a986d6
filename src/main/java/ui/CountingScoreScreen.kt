/*
 * Shows the counting score screen for one registration. A view model built from the competition,
 * registration, task id and score type supplies the state, the top bar shows its title and a back
 * arrow, and CountingScoreContent draws the body inside the scaffold padding. Two effects connect
 * the view model to the host: each scoreSubmitted emission calls onScoreSubmitted, and each
 * non-null message is shown as a snackbar and then cleared.
 */
package ui

import androidx.compose.foundation.layout.padding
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
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.CountingScoreContent
import app.competition.CountingScoreViewModel
import app.ui.CountingScoreViewModelFactory

/**
 * The default view model is looked up in the caller's ViewModelStoreOwner, so the factory and its
 * ids are used only when it is first created; later calls with other ids in the same owner get
 * that same instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountingScoreScreen(
    competitionId: Int,
    registrationId: Int,
    windowSizeClass: WindowSizeClass?,
    onBack: () -> Unit,
    onScoreSubmitted: () -> Unit,
    taskId: Int,
    scoreType: String?,
    viewModel: CountingScoreViewModel = viewModel(
        factory = CountingScoreViewModelFactory(competitionId, registrationId, taskId, scoreType)
    )
) {
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the collection starts once and lasts while the screen is composed; state
    // changes do not restart it.
    LaunchedEffect(Unit) {
        viewModel.scoreSubmitted.collect { onScoreSubmitted() }
    }

    // showSnackbar suspends until the snackbar is gone, so clearMessage runs only after that. A
    // new message arriving first restarts the effect and cancels the wait.
    LaunchedEffect(uiState.message) {
        uiState.message?.let { message ->
            snackbarHostState.showSnackbar(message)
            viewModel.clearMessage()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(uiState.title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        CountingScoreContent(
            uiState = uiState,
            onBack = onBack,
            viewModel = viewModel,
            modifier = Modifier.padding(padding)
        )
    }
}
