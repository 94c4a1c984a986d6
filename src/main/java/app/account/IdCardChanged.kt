package app.account

import app.ui.helpers.UiHelpers

/**
 * Action carrying the edited ID card number; ReducerUpdate kind 1 copies it.
 */
data class IdCardChanged(val value: String) : UiHelpers()
