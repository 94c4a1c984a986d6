package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The account tab's log-out icon, built on its first use (app.account.AccountDialogs). */
object LogOutIcon {
    @JvmField
    var cached: ImageVector? = null
}

/** The account tab's settings icon, built on its first use (app.account.AccountDialogs). */
object SettingsIcon {
    @JvmField
    var cached: ImageVector? = null
}
