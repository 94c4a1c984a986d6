/*
 * Emits one of several composable contents chosen by kind, casting target to that kind's type: a
 * nav item's icon, a cancel button that dismisses a dialog, the update dialog's title, or the
 * themed screen content for an activity.
 */
package app.main

import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.account.AccountComposables
import app.common.DismissDialogLambda
import app.screen.ScreenContentLambda
import app.theme.AppTheme
import app.update.AppUpdateUiState
import app.update.screen.updateTitle
import com.obbedex.referee.MainActivity

// Composable content of several screens in one class; kind selects the content
internal class MultiContentLambda(
    private val kind: Int,
    private val target: Any
) {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    operator fun invoke() {
        // Kinds 3 and above all take the activity branch.
        when (kind) {
            0 -> {
                (target as BottomNavItem).run {
                    Icon(imageVector = icon, contentDescription = label)
                }
            }

            1 -> {
                val state = target as MutableState<*>
                // remember keeps the same dismiss lambda across recompositions instead of building
                // a new one on each pass.
                val onClick = remember { DismissDialogLambda(state, 5) }
                TextButton(onClick = onClick, content = AccountComposables.cancelLabel)
            }

            // The update dialog's title
            2 -> updateTitle(target as AppUpdateUiState)

            else -> {
                val activity = target as MainActivity
                // The window size class comes from the activity's current window and is handed on
                // to the screen content.
                val windowSizeClass = calculateWindowSizeClass(activity)
                AppTheme(false) {
                    ScreenContentLambda(windowSizeClass, 1)()
                }
            }
        }
    }
}
