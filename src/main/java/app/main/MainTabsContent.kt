package app.main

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
import app.nav.NavigateAction
import com.obbedex.referee.data.remote.dto.Competition
import ui.CompetitionCalendar
import app.ui.home.HomeContent

/**
 * The main tabs' body: tab 0 the events and their competitions, 1 the calendar, 2 the account.
 */
class MainTabsContent(
  val viewModel: MainViewModel,
  val navController: NavController,
  val onAccountDeleted: () -> Unit,
  val mainState: State<MainUiState>,
  val competitionsState: State<CompetitionsUiState>,
  val scheduleState: State<ScheduleUiState>
) {

  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun invoke(padding: PaddingValues) {
    val tab = mainState.value.selectedTab
    val base = Modifier
    when (tab) {
      0 -> {
        val items = competitionsState.value.events
        val moreItems = competitionsState.value.competitions
        val loading = competitionsState.value.isLoading
        // A new forwarder is made only when viewModel changed, so HomeContent gets the same
        // instance across passes.
        val selectCallback = remember(viewModel) { CompetitionClickLambda(viewModel, 0) }
        HomeContent.render(items, moreItems, loading, selectCallback,
            base.padding(padding))
      }
      1 -> {
        val items = scheduleState.value.competitions
        val loading = scheduleState.value.isLoading
        val selectCallback = remember(viewModel) { CompetitionClickLambda(viewModel, 1) }
        CompetitionCalendar(items as List<Competition>, loading, selectCallback,
            base.padding(padding))
      }
      2 -> {
        // Only the first action depends on viewModel. The other four depend on
        // navController and differ only by the NavigateAction codes 22 to 25.
        val onLogout = remember(viewModel) { ViewModelAction(3, viewModel) }
        val onSettings = remember(navController) { NavigateAction(navController, 22) }
        val onEditProfile = remember(navController) { NavigateAction(navController, 23) }
        val onPrivacy = remember(navController) { NavigateAction(navController, 24) }
        val onTerms = remember(navController) { NavigateAction(navController, 25) }
        val accountModifier = base.padding(padding)
        AccountContent.render(onLogout, onSettings, onEditProfile, onPrivacy, onTerms,
            onAccountDeleted, accountModifier, null)
      }
      else -> {
        // Tabs other than 0, 1 and 2 draw nothing.
      }
    }
  }
}
