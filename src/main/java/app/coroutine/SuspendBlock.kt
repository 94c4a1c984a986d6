package app.coroutine

import androidx.navigation.NavController
import app.api.MultiSuspendLambda
import app.competition.detail.CompetitionViewModel
import app.competition.detail.CompetitionDetailViewModel
import androidx.lifecycle.viewModelScope
import app.article.ui.StateCopyFunction
import app.competition.CountingScoringUiState
import app.competition.SoundCues
import app.competition.TimerTickJob
import app.competition.CountingScoreViewModel
import app.live.LiveCountSender
import app.referee.StateReducer
import app.timing.ElapsedTimeReducer
import app.competition.TimerPhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The app's kinds of the suspend lambda class whose library kinds stay in SuspendBlockInternals.kt, out of
 * the build: [kind] selects the body, [first] and [second] hold what it captured.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlock(private val first: Any?, private val second: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        8 -> collectDetailEvents(first as CompetitionDetailViewModel, second as (Int, Int, String) -> Unit)
        10 -> syncLiveStatesEvery30s(scope, first as CompetitionDetailViewModel)
        11 -> refreshEvery30s(scope, first as CompetitionViewModel)
        28 -> runRaceClock(scope, first as CountingScoreViewModel)
        else -> collectCompetitionEvents(first as CompetitionViewModel, second as NavController)
    }

    suspend fun collectDetailEvents(vm: CompetitionDetailViewModel, onScore: (Int, Int, String) -> Unit) {
        vm.events.collectLatest(MultiSuspendLambda(onScore, null, 2) as suspend (Any?) -> Unit)
    }

    /**
     * Refreshes every 30 seconds while the scope is active.
     */
    suspend fun syncLiveStatesEvery30s(scope: CoroutineScope, owner: CompetitionDetailViewModel) {
        while (scope.isActive) {
            // The first refresh comes only after the first 30 s wait, not immediately.
            delay(30_000L)
            CompetitionDetailViewModel.syncLiveStates(owner)
        }
    }

    /**
     * Refreshes every 30 seconds while the scope is active.
     */
    suspend fun refreshEvery30s(scope: CoroutineScope, owner: CompetitionViewModel) {
        while (scope.isActive) {
            // The first refresh comes only after the first 30 s wait, not immediately.
            delay(30_000L)
            CompetitionViewModel.refresh(owner)
        }
    }

    suspend fun collectCompetitionEvents(owner: CompetitionViewModel, navController: NavController) {
        owner.events.collectLatest(MultiSuspendLambda(navController, null, 3) as suspend (Any?) -> Unit)
    }

    /**
     * Every 100 ms checks the scheduled start and end times: counts down the last five seconds
     * with sound cues, then starts the timer, and stops it once the end time has passed.
     */
    suspend fun runRaceClock(scope: CoroutineScope, owner: CountingScoreViewModel) {
        while (scope.isActive) {
            val notifiedTexts = owner.subscribers
            val flow = owner.uiState
            val start = owner.deadline
            if (start > 0L) {
                val now = System.currentTimeMillis() + owner.clockOffset
                // Positive while the scheduled start still lies ahead of the offset-adjusted
                // clock.
                val msUntilStart = owner.deadline - now
                if (msUntilStart > 0L) {
                    if (msUntilStart > 5000L) {
                        owner.updateState(StateReducer(20))
                    } else {
                        // Rounds up to whole seconds, capped at 5: 4200 ms gives 5, 4000 ms gives
                        // 4, 1 ms gives 1.
                        val secondsUntilStart = kotlin.math.ceil(msUntilStart / 1000.0).toInt().coerceAtMost(5)
                        val remainingSeconds = if (secondsUntilStart < 1) 1 else secondsUntilStart
                        owner.updateState(StateCopyFunction(remainingSeconds, 4))
                        // The loop runs about ten times a second, so the set makes each countdown
                        // cue play only once.
                        if (notifiedTexts.add("cd:$remainingSeconds")) {
                            SoundCues.prepare()
                            when (remainingSeconds) {
                                1 -> SoundCues.play(SoundCues.countdownOne)
                                2 -> SoundCues.play(SoundCues.countdownTwo)
                                3 -> SoundCues.play(SoundCues.countdownThree)
                                4 -> SoundCues.play(SoundCues.countdownFour)
                                5 -> SoundCues.play(SoundCues.countdownFive)
                            }
                        }
                    }
                } else {
                    val stopAtMs = owner.endTime
                    val finished = TimerPhase.FINISHED
                    // An end time of zero or less means the timer runs with no scheduled stop.
                    if (stopAtMs <= 0L || now < stopAtMs) {
                        owner.updateState(StateReducer(22))
                        // Starts only from a state that is not already running, paused or
                        // finished, so later ticks do not restart it.
                        if (flow.value.timerState != TimerPhase.RUNNING && flow.value.timerState != TimerPhase.PAUSED && flow.value.timerState != finished) {
                            if (notifiedTexts.add("start")) {
                                SoundCues.prepare()
                                SoundCues.play(SoundCues.startCue)
                            }
                            // Cancels any earlier tick job before launching a new one, so two tick
                            // loops never run at once.
                            owner.timerJob?.cancel()
                            owner.startTime = System.currentTimeMillis()
                            owner.elapsedBase = 0L
                            // Uses the scheduled window when the end lies after the start, for
                            // example start 10,000 and end 70,000 give 60,000; otherwise the
                            // stored duration in seconds times 1000.
                            val countdownMs = owner.endTime.let { if (it > owner.deadline) it - owner.deadline else flow.value.durationSeconds * 1000L }
                            owner.updateState(ElapsedTimeReducer(0, countdownMs))
                            owner.timerJob = owner.viewModelScope.launch { TimerTickJob(owner, 1)() }
                            owner.onStarted()
                        }
                    } else {
                        owner.updateState(StateReducer(21))
                        if (flow.value.timerState != finished) {
                            if (notifiedTexts.add("stop")) {
                                SoundCues.prepare()
                                SoundCues.play(SoundCues.stopCue)
                            }
                            owner.haltTimer()
                            // Reads the state after haltTimer(), so the record reflects the finished
                            // timer.
                            owner.countSender.finish(flow.value.computeScore())
                        }
                        // Runs on every pass after the end time, including when the timer was
                        // already finished.
                        owner.raceClockJob?.cancel()
                    }
                }
            }
            delay(100L)
        }
    }
}

/** The timer runs from zero with the countdown overlay gone. */
private fun CountingScoreViewModel.onStarted() = updateState { (StateReducer(26)(it) as CountingScoringUiState).copy(countdown = null) }
