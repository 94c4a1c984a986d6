/*
 * Immutable UiState snapshot of loading, refreshing, the competition list and an optional error
 * message.
 */
package app.schedule

import app.update.UiState

data class ScheduleUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val competitions: List<Any>,
    val errorMessage: String?,
) : UiState
