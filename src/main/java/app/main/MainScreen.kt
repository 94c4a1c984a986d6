package app.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.competition.detail.CompetitionViewModel
import app.coroutine.MultiSuspendBlock
import app.coroutine.SuspendBlock
import app.schedule.ScheduleViewModel

/** The three tabs of the bottom bar, in the order of [MainUiState.selectedTab]. */
private val tabs = listOf(
    BottomNavItem("比赛", Icons.Filled.Home, "competitions"),
    BottomNavItem("赛程", Icons.Filled.DateRange, "schedule"),
    BottomNavItem("我的", Icons.Filled.Person, "account"),
)

/**
 * The main screen after sign-in: the top bar (title, and a reload on the first two tabs), the
 * competitions, schedule and account tabs, and a snackbar with the first error of its view models.
 * A tapped competition opens `competition/{id}`; logging out calls [onLogout].
 */
@Composable
fun MainScreen(
    navController: NavController,
    onLogout: () -> Unit,
    mainViewModel: MainViewModel = viewModel(),
    competitionViewModel: CompetitionViewModel = viewModel(),
    scheduleViewModel: ScheduleViewModel = viewModel(),
) {
    @Suppress("UNCHECKED_CAST")
    val mainState = mainViewModel.uiState.collectAsState() as State<MainUiState>
    val competitionsState = competitionViewModel.uiState.collectAsState()
    val scheduleState = scheduleViewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(mainViewModel) { MultiSuspendBlock(9, mainViewModel, navController, onLogout)(this) }
    // The competitions' effects open their pages (SuspendBlock kind 17).
    LaunchedEffect(competitionViewModel) { SuspendBlock(competitionViewModel, navController, 17)(this) }
    LaunchedEffect(mainState.value.errorMessage, competitionsState.value.errorMessage, scheduleState.value.errorMessage) {
        ErrorSnackbarCoroutine(
            mainState, competitionsState, scheduleState, snackbarHostState,
            mainViewModel, competitionViewModel, scheduleViewModel
        )(this)
    }

    // The top bar is in the lowered Java form (app/main/MainTopBar.java): it takes the composer.
    val topBar = remember(competitionViewModel, scheduleViewModel) {
        MainTopBar(competitionsState, scheduleState, competitionViewModel, scheduleViewModel, mainState)
    }
    Scaffold(
        topBar = { topBar(currentComposer, 0) },
        bottomBar = {
            NavigationBar {
                tabs.forEachIndexed { index, item ->
                    NavigationBarItem(
                        selected = mainState.value.selectedTab == index,
                        onClick = remember(mainViewModel, index) { DeferredDispatch(index, 0, mainViewModel) },
                        icon = { MultiContentLambda(0, item)() },
                        label = { Text(item.label) }
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        val content = remember(mainViewModel, navController, onLogout) {
            MainTabsContent(mainViewModel, navController, onLogout, mainState, competitionsState, scheduleState)
        }
        content(padding)
    }
}
