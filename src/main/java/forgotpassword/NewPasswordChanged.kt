/*
 * Carries the text typed into the new-password field as a UI action.
 */
package forgotpassword

import app.ui.helpers.UiAction

internal data class NewPasswordChanged(
    val password: String,
) : UiAction()
