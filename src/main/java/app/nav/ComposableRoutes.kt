package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.scoring.ScoringScreen
import app.update.screen.settingsScreen
import app.update2.AppUpdateViewModel
import app.ui.screens.Competition

/** Content of the scoring destination (kind 0) and of the settings destination (kind 1). */
class ComposableRoutes private constructor(
    private val kind: Int,
    private val navController: NavController,
    private val extra: Any
) {
    /**
     * The public constructors fix kind together with the type of extra, so the casts in Content
     * always match.
     */
    constructor(callbacks: Competition, navController: NavController) : this(0, navController, callbacks)

    constructor(navController: NavController, session: AppUpdateViewModel) : this(1, navController, session)

    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // If there are no arguments the values fall back to 0 or "". Bundle.getInt also
                // returns 0 when the key is missing.
                val competitionId = backStackEntry.arguments?.getInt("competitionId") ?: 0
                val registrationId = backStackEntry.arguments?.getInt("registrationId") ?: 0
                val taskId = backStackEntry.arguments?.getInt("taskId") ?: 0
                val scoreType = backStackEntry.arguments?.getString("scoreType") ?: ""
                val callbacks = extra as Competition
                // Keying on navController keeps the callbacks the same across recompositions and
                // rebuilds them only when the controller changes.
                val onBack = remember(navController) { NavCallback(navController, 5) }
                val onComplete = remember(navController) { NavCallback(navController, 6) }
                ScoringScreen(
                    competitionId,
                    registrationId,
                    callbacks,
                    onBack,
                    onComplete,
                    taskId,
                    scoreType,
                    null
                )
            }
            else -> {
                val session = extra as AppUpdateViewModel
                val onBack = remember(navController) { NavCallback(navController, 17) }
                // Keyed on session, so logout always targets the current view model.
                val onLogout = remember(session) { SessionCallback(session, 0) }
                val onEditProfile = remember(navController) { NavCallback(navController, 18) }
                val onNavigate = remember(navController) { NavCallback(navController, 19) }
                settingsScreen(onBack, onLogout, onEditProfile, onNavigate, null)
            }
        }
    }
}
