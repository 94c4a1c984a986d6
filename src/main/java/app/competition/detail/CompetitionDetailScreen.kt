/*
 * Builds the competition detail screen around a CompetitionDetailViewModel, using either the one
 * passed in or one created for this competition id. The view model's uiState is collected as
 * Compose state. It drives the top bar's title and refresh action, the full-screen spinner on the
 * first load, and the list content. Errors show in a snackbar, after which Dismiss is sent to the
 * view model. One effect forwards scoring requests to onScore. A lifecycle effect keyed on the
 * owner and the view model triggers a refresh on each resume.
 */
package app.competition.detail

import androidx.compose.foundation.layout.Arrangement
import app.coroutine.SuspendBlock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.settings.MultiActionLambda

/**
 * The `competition/{competitionId}` screen: the competition's live sessions, its sessions by group
 * and its registrations; a picked registration goes to [onScore] (registration id, task id, score
 * type). [vm] null makes the screen's own view model for [competitionId].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompetitionDetailScreen(
    competitionId: Int,
    onBack: () -> Unit,
    onScore: (Int, Int, String) -> Unit,
    vm: CompetitionDetailViewModel?,
) {
    // The key includes the competition id, so each competition gets its own instance in the view
    // model store. The factory runs only when no instance is stored under that key.
    val viewModel = vm ?: viewModel(key = "competition-$competitionId") { CompetitionDetailViewModel(competitionId) }
    val state = viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // scope is only handed on to the list content.
    val scope = rememberCoroutineScope()

    // Each scoring request of the view model goes to onScore (SuspendBlock kind 8).
    LaunchedEffect(viewModel) { SuspendBlock(viewModel, onScore, 8)(this) }

    // Refreshes on every resume, the first included.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The cast lets MultiActionLambda serve as the effect block. A change of owner or view model
    // disposes the effect and registers it again.
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(
        lifecycleOwner, viewModel,
        effect = MultiActionLambda(lifecycleOwner, 1, viewModel) as DisposableEffectScope.() -> DisposableEffectResult,
    )

    // The effect is keyed on the message, so a new message restarts it. showSnackbar suspends
    // until the snackbar is dismissed or times out, and only then is Dismiss sent.
    LaunchedEffect(state.value.errorMessage) {
        state.value.errorMessage?.let { message ->
            snackbarHostState.showSnackbar(message)
            viewModel.onEvent(Dismiss)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                // A fixed title stands in while the competition or its name is missing.
                title = { Text(state.value.competition?.name?.takeIf { it.isNotEmpty() } ?: "比赛详情") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (state.value.isLoading) {
                        // While loading, the spinner takes the refresh button's place, so no
                        // refresh can be sent during a load.
                        CircularProgressIndicator(Modifier.padding(end = 12.dp))
                    } else {
                        IconButton(onClick = { viewModel.onEvent(Refresh) }) {
                            Icon(Icons.Filled.Refresh, contentDescription = "刷新")
                        }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        if (state.value.isLoading && state.value.competition == null) {
            // The full-screen spinner shows only for a load with no competition yet. A reload over
            // loaded data keeps the list and shows only the top-bar spinner.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // A pick needs the competition: its category decides whether a score task is looked up.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = CompetitionDetailListContent(state, state.value.competition != null, viewModel, scope, snackbarHostState),
            )
        }
    }
}
