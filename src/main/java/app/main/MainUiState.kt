package app.main

import app.update.UiState

/**
 * State of the main screen: the chosen tab (0 competitions, 1 schedule, 2 account) and an error
 * for the snackbar.
 */
data class MainUiState(
    val selectedTab: Int = 0,
    val errorMessage: String? = null,
) : UiState
