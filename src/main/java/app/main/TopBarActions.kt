/*
 * Builds the top bar's actions slot. On the tab numbered 2 it shows nothing; on other tabs it
 * shows either a small progress spinner while showProgress is set, or a refresh button that
 * reloads competitions and schedule together. The selected tab is read from mainState during
 * composition, so switching tabs recomposes the slot.
 */
package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.competition.detail.CompetitionViewModel
import app.schedule.ScheduleViewModel

internal class TopBarActions(
    private val showProgress: Boolean,
    private val competitionViewModel: CompetitionViewModel,
    private val scheduleViewModel: ScheduleViewModel,
    private val mainState: State<MainUiState>
) {
    /** The content as the top bar's actions slot takes it (already a composable lambda, so not wrapped again). */
    val actions: @Composable RowScope.() -> Unit = { invoke(this) }

    @Composable
    operator fun invoke(rowScope: RowScope) {
        when (mainState.value.selectedTab) {
            2 -> {
            }

            else -> {
                // showProgress is fixed per instance, so switching between spinner and button
                // needs a new TopBarActions.
                if (showProgress) {
                    // 显示进度指示器
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp).padding(end = 12.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Keyed on both view models, so the click lambda is rebuilt only when either
                    // instance changes.
                    val onClick = remember(competitionViewModel, scheduleViewModel) {
                        ClickActionLambda(competitionViewModel, 0, scheduleViewModel)
                    }
                    IconButton(onClick = onClick, content = MainComposables.refreshIconContent)
                }
            }
        }
    }
}
