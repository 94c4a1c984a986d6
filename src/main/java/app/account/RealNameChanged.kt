/*
 * An action that carries the edited real-name text, for ReducerUpdate kind 0.
 */
package app.account

import app.ui.helpers.UiAction

data class RealNameChanged(val value: String) : UiAction()
