package app.login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.account.AccountContent
import app.action.ViewModelAction
import app.competition.detail.CompetitionsUiState
import app.schedule.ScheduleUiState
import app.main.CompetitionClickLambda
import app.main.MainUiState
import app.main.MainViewModel
import app.nav.NavigateAction
import com.obbedex.referee.data.remote.dto.Competition
import ui.CompetitionCalendar
import app.ui.home.HomeContent

/**
 * The main tabs' body: tab 0 the events and their competitions, 1 the calendar, 2 the account.
 * (The first form also held the login layout as kind 0; that screen is f8/AuthForm.kt.)
 */
class ScreenContent(
  val viewModel: MainViewModel,
  val navState: NavController,
  val onEvent: () -> Unit,
  val screenState: State<MainUiState>,
  val contentState: State<CompetitionsUiState>,
  // Here formState holds the list state read by tab 1.
  val formState: State<ScheduleUiState>
) {

  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun invoke(padding: PaddingValues) {
    val listState = formState
    val mainViewModel = viewModel
    val navController = navState
    val tab = screenState.value.selectedTab
    val base = Modifier
    when (tab) {
      0 -> {
        val homeState = contentState
        val items = homeState.value.events
        val moreItems = homeState.value.competitions
        val loading = homeState.value.isLoading
        // A new forwarder is made only when mainViewModel changed, so HomeContent gets the same
        // instance across passes.
        val selectCallback = remember(mainViewModel) { CompetitionClickLambda(mainViewModel, 0) }
        HomeContent.render(items, moreItems, loading, selectCallback,
            base.padding(padding))
      }
      1 -> {
        val items = listState.value.competitions
        val loading = listState.value.isLoading
        val selectCallback = remember(mainViewModel) { CompetitionClickLambda(mainViewModel, 1) }
        CompetitionCalendar(items as List<Competition>, loading, selectCallback,
            base.padding(padding))
      }
      2 -> {
        // Only the first action depends on mainViewModel. The other four depend on
        // navController and differ only by the NavigateAction codes 22 to 25.
        val firstAction = remember(mainViewModel) { ViewModelAction(3, mainViewModel) }
        val secondAction = remember(navController) { NavigateAction(navController, 22) }
        val thirdAction = remember(navController) { NavigateAction(navController, 23) }
        val fourthAction = remember(navController) { NavigateAction(navController, 24) }
        val fifthAction = remember(navController) { NavigateAction(navController, 25) }
        val accountModifier = base.padding(padding)
        AccountContent.render(firstAction, secondAction, thirdAction, fourthAction, fifthAction,
            onEvent, accountModifier, null)
      }
      else -> {
        // Tabs other than 0, 1 and 2 draw nothing.
      }
    }
  }
}
