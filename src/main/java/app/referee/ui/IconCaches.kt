package app.referee.ui

import androidx.compose.ui.graphics.vector.ImageVector

/** The eye of a hidden password, built on its first use (app.ui.settings.EyeToggleIconContent). */
object PasswordIcons {
    @JvmField
    var eyeOff: ImageVector? = null
}

/** The top bar's back arrow, built on its first use (app.ui.settings.ArrowBackIconContent). */
object TopBarIcons {
    @JvmField
    var arrowLeft: ImageVector? = null
}
