package app.account

import app.ui.helpers.UiHelpers

/**
 * Action carrying the edited specialty; ReducerUpdate kind 3 copies it.
 */
data class SpecialtyChanged(val value: String) : UiHelpers()
