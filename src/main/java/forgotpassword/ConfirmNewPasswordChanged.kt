/*
 * Carries the text typed into the confirm-new-password field as a UI action.
 */
package forgotpassword

import app.ui.helpers.UiAction

internal data class ConfirmNewPasswordChanged(
    val password: String,
) : UiAction()
