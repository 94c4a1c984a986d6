/*
 * Renders either the scoring destination or the settings destination, depending on which public
 * constructor built the instance. The private constructor stores a kind tag and puts the
 * WindowSizeClass or the AppUpdateViewModel into one untyped field, and Content casts that field
 * back according to the tag. Content reads route arguments from the back stack entry. It wraps the
 * navigation callbacks in remembered actions before handing them to the screen composable.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import ui.ScoreScreen
import app.update.screen.settingsScreen
import app.update.AppUpdateViewModel

/** Content of the scoring destination (kind 0) and of the settings destination (kind 1). */
class ComposableRoutes private constructor(
    private val kind: Int,
    private val navController: NavController,
    private val extra: Any
) {
    /**
     * Kind 0 is the scoring destination. Its WindowSizeClass is kept in extra.
     */
    constructor(windowSizeClass: WindowSizeClass, navController: NavController) : this(0, navController, windowSizeClass)

    /**
     * Kind 1 is the settings destination. Its view model is kept in extra.
     */
    constructor(navController: NavController, updateViewModel: AppUpdateViewModel) : this(1, navController, updateViewModel)

    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // Any absent argument falls back to 0, or to an empty string for scoreType,
                // instead of throwing.
                val competitionId = backStackEntry.arguments?.getInt("competitionId") ?: 0
                val registrationId = backStackEntry.arguments?.getInt("registrationId") ?: 0
                val taskId = backStackEntry.arguments?.getInt("taskId") ?: 0
                val scoreType = backStackEntry.arguments?.getString("scoreType") ?: ""
                // This cast only succeeds because kind 0 comes only from the constructor that
                // stores a WindowSizeClass.
                val windowSizeClass = extra as WindowSizeClass
                // Keying remember on navController keeps the same action object across
                // recompositions until the controller changes.
                val onBack = remember(navController) { NavigateAction(navController, 5) }
                val onComplete = remember(navController) { NavigateAction(navController, 6) }
                ScoreScreen(
                    competitionId,
                    registrationId,
                    windowSizeClass,
                    onBack,
                    onComplete,
                    taskId,
                    scoreType,
                    null
                )
            }
            else -> {
                // Kind 1 always comes from the constructor that stores an AppUpdateViewModel, so
                // this cast matches.
                val updateViewModel = extra as AppUpdateViewModel
                val onBack = remember(navController) { NavigateAction(navController, 17) }
                // Keyed on updateViewModel, so the update check always targets the current view model.
                val onCheckUpdate = remember(updateViewModel) { UpdateDialogAction(updateViewModel, 0) }
                val onPrivacy = remember(navController) { NavigateAction(navController, 18) }
                val onTerms = remember(navController) { NavigateAction(navController, 19) }
                settingsScreen(onBack, onCheckUpdate, onPrivacy, onTerms, null)
            }
        }
    }
}
