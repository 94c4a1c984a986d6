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
import app.referee.scoring.ScoringViewModelFactory
import app.referee.ui.CloseEvent
import app.referee.ui.ScoreViewModel
import team.TeamScoreContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeamScoreScreen(
    competitionId: Int,
    itemId: Int,
    windowSizeClass: WindowSizeClass?,
    onBack: () -> Unit,
    onScoreSubmitted: () -> Unit,
    viewModel: ScoreViewModel = viewModel(factory = ScoringViewModelFactory(competitionId, itemId, 4))
) {
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(uiState.submitSuccess) {
        if (uiState.submitSuccess) onScoreSubmitted()
    }

    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let { message ->
            snackbarHostState.showSnackbar(message)
            viewModel.handleEvent(CloseEvent.instance)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(uiState.registration?.real_name.orEmpty()) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        TeamScoreContent(
            viewModel = viewModel,
            uiState = uiState,
            modifier = Modifier.padding(padding)
        )
    }
}
