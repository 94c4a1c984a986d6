/*
 * Carries the phone number typed on the reset form as a UI action.
 */
package forgotpassword

import app.ui.helpers.UiAction

internal data class PhoneChanged(
    val phone: String,
) : UiAction()
