package app.account

import app.ui.helpers.UiAction

/**
 * Action carrying the edited referee level; ReducerUpdate kind 2 copies it.
 */
data class LevelChanged(val value: String) : UiAction()
