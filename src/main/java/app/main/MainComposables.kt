package app.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Shared composable pieces of the main screen. */
object MainComposables {
    /** The top bar's reload icon (the lowered form is RefreshButton). */
    val backBarActionContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Refresh, contentDescription = "刷新")
    }
}
