/*
 * An action that carries the edited remark text, produced by EventDispatcher kind 4.
 */
package app.account

import app.ui.helpers.UiAction

data class RemarkChanged(val value: String) : UiAction()
