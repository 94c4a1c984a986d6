package forgotpassword

import app.ui.helpers.UiHelpers

/**
 * Holds the raw new password. canResetPassword accepts lengths 4 to 40.
 */
internal data class NewPasswordChanged(
    val password: String,
) : UiHelpers()
