package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The account screen's composable singletons. */
object AccountComposables {
    /** The log-out dialog's cancel label. */
    val cancelLabel: @Composable RowScope.() -> Unit = { DialogButtonContent.CANCEL.run { Content() } }
}
