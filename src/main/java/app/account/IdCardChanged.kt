package app.account

import app.ui.helpers.UiAction

/**
 * Action carrying the edited ID card number; ReducerUpdate kind 1 copies it.
 */
data class IdCardChanged(val value: String) : UiAction()
