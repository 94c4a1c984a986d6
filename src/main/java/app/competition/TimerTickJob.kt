package app.competition

import app.timing.ElapsedTimeReducer
import kotlinx.coroutines.delay

// kind 0 subscribes to the competition's live messages once; kinds 1 to 3 tick the timer every 10 ms until it runs out.
class TimerTickJob(private val vm: CountingScoreViewModel, private val kind: Int) {

    /**
     * Kinds 1, 2 and other values differ only in the phase code passed to ElapsedTimeReducer. Kind
     * 1 is the only one that also stops at the endTime deadline.
     */
    suspend operator fun invoke() {
        when (kind) {

            0 -> subscribeLive()

            1 -> {
                delay(10L)
                while (true) {
                    // Elapsed time is the banked base plus time since the last start. For example,
                    // 4000 ms banked and resumed 1500 ms ago gives 5500 ms.
                    val elapsed = vm.elapsedBase + (System.currentTimeMillis() - vm.startTime)
                    vm.updateState(ElapsedTimeReducer(1, elapsed))
                    val endVal = vm.endTime
                    // An endTime of 0 or less disables this check. clockOffset moves the local
                    // clock onto endTime's timeline.
                    if (endVal > 0 && System.currentTimeMillis() + vm.clockOffset >= endVal) {
                        vm.haltTimer(); break
                    }
                    // The limit is read fresh on every tick, so a changed duration applies at
                    // once. For example, 30 s gives 30000 ms.
                    val limit = vm.uiState.value.durationSeconds * 1000L
                    if (elapsed >= limit) { vm.haltTimer(); break }
                    delay(10L)
                }
            }

            2 -> {
                delay(10L)
                while (true) {
                    val elapsed = vm.elapsedBase + (System.currentTimeMillis() - vm.startTime)
                    vm.updateState(ElapsedTimeReducer(2, elapsed))
                    if (elapsed >= vm.uiState.value.durationSeconds * 1000L) { vm.haltTimer(); break }
                    delay(10L)
                }
            }

            else -> {
                delay(10L)
                while (true) {
                    val elapsed = vm.elapsedBase + (System.currentTimeMillis() - vm.startTime)
                    vm.updateState(ElapsedTimeReducer(3, elapsed))
                    if (elapsed >= vm.uiState.value.durationSeconds * 1000L) { vm.haltTimer(); break }
                    delay(10L)
                }
            }
        }
    }

    /**
     * Subscribe failures are swallowed, so a failed subscribe leaves the state unchanged.
     */
    private suspend fun subscribeLive() { try { vm.liveCountSocket.subscribe(vm.competitionId) } catch (_: Exception) {} }
}
