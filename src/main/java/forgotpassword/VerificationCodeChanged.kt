/*
 * Carries the verification code typed on the reset form as a UI action.
 */
package forgotpassword

import app.ui.helpers.UiAction

internal data class VerificationCodeChanged(
    val code: String,
) : UiAction()
