package app.account

import app.ui.helpers.UiHelpers

/**
 * Action carrying the edited real name; ReducerUpdate kind 0 copies it.
 */
data class RealNameChanged(val value: String) : UiHelpers()
