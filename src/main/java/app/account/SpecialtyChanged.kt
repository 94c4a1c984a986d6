/*
 * An action that carries the edited specialty text; ReducerUpdate kind 3 copies it.
 */
package app.account

import app.ui.helpers.UiAction

data class SpecialtyChanged(val value: String) : UiAction()
