package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the update dialog's dismiss button; [forced] for a forced update. */
fun DismissButtonLabel(forced: Boolean): @Composable RowScope.() -> Unit = {
    Text(if (forced) "关闭" else "稍后再说")
}
