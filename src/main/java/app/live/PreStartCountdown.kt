package app.live

import app.article.ui.StateCopyFunction
import androidx.lifecycle.viewModelScope
import app.referee.StateReducer
import app.competition.TimerTickJob
import app.competition.CountingScoreViewModel
import app.countdown.CountdownViewModel
import app.countdown.Run
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The 3-2-1 countdown before a timer runs, one digit a second: kind 3 for the counting timer
 * (then it runs from zero, ticking every 10 ms), any other kind for the endurance timer.
 */
class PreStartCountdown(private val viewModel: Any, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            3 -> {
                val vm = viewModel as CountingScoreViewModel
                for (digit in 3 downTo 1) {
                    vm.updateState { it.copy(countdown = digit) }
                    delay(1000L)
                }
                vm.startTime = System.currentTimeMillis()
                vm.elapsedBase = 0L
                vm.updateState { (StateReducer(26)(it) as app.competition.CountingScoringUiState).copy(countdown = null) }
                vm.timerJob = vm.viewModelScope.launch { TimerTickJob(vm, 3)() }
            }
            else -> {
                val vm = viewModel as CountdownViewModel
                for (digit in 3 downTo 1) {
                    vm.updateState(StateCopyFunction(digit, 6))
                    delay(1000L)
                }
                vm.elapsedMillis = 0L
                vm.handleEvent(Run)
            }
        }
    }
}
