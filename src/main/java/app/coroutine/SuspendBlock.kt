package app.coroutine

import androidx.navigation.NavController
import app.api.ImageTaskCoroutine
import app.competition.detail.CompetitionViewModel as DashboardViewModel
import app.competition.detail.CompetitionDetailViewModel as HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive

/**
 * The app's kinds of the suspend lambda class whose library kinds stay in ImageUtils.kt, out of
 * the build: [kind] selects the body, [first] and [second] hold what it captured.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlock(private val first: Any?, private val second: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        8 -> caseEight(first as HomeViewModel, second as (Int, Int, String) -> Unit)
        10 -> caseTen(scope, first as HomeViewModel)
        11 -> caseEleven(scope, first as DashboardViewModel)
        else -> caseSeventeen(first as DashboardViewModel, second as NavController)
    }

    suspend fun caseEight(vm: HomeViewModel, f: (Int, Int, String) -> Unit) {
        vm.events.collectLatest(ImageTaskCoroutine(f, null, 2) as suspend (Any?) -> Unit)
    }

    /**
     * Refreshes every 30 seconds while the scope is active.
     */
    suspend fun caseTen(scope: CoroutineScope, owner: HomeViewModel) {
        while (scope.isActive) {
            // The first refresh comes only after the first 30 s wait, not immediately.
            delay(30_000L)
            HomeViewModel.syncScores(owner)
        }
    }

    /**
     * Refreshes every 30 seconds while the scope is active.
     */
    suspend fun caseEleven(scope: CoroutineScope, owner: DashboardViewModel) {
        while (scope.isActive) {
            // The first refresh comes only after the first 30 s wait, not immediately.
            delay(30_000L)
            DashboardViewModel.refresh(owner)
        }
    }

    suspend fun caseSeventeen(owner: DashboardViewModel, d: NavController) {
        owner.events.collectLatest(ImageTaskCoroutine(d, null, 3) as suspend (Any?) -> Unit)
    }
}
