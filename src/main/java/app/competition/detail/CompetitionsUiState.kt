/*
 * Holds loading, refresh, event, competition and error fields as a UiState.
 */
package app.competition.detail

import app.update.UiState

data class CompetitionsUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val events: List<*>,
    val competitions: List<*>,
    val errorMessage: String?,
) : UiState
