package app.competition

import app.article.ui.StateCopyFunction
import app.referee.StateReducer
import androidx.lifecycle.viewModelScope
import app.timing.ElapsedTimeReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every 100 ms checks the scheduled start and end times: counts down the last five seconds
 * with sound cues, then starts the timer, and stops it once the end time has passed. Ported from
 * the mixed app/coroutine/ImageUtils.kt (caseTwentyEight).
 */
suspend fun RaceClockLoop(scope: CoroutineScope, owner: TimerViewModel) {
    while (scope.isActive) {
        val notifiedTexts = owner.subscribers
        val flow = owner.uiState
        val start = owner.deadline
        if (start > 0L) {
            val now = System.currentTimeMillis() + owner.clockOffset
            // Positive while the scheduled start still lies ahead of the offset-adjusted
            // clock.
            val elapsedSinceCheckMs = owner.deadline - now
            if (elapsedSinceCheckMs > 0L) {
                if (elapsedSinceCheckMs > 5000L) {
                    owner.updateState(StateReducer(20))
                } else {
                    // Rounds up to whole seconds, capped at 5: 4200 ms gives 5, 4000 ms gives
                    // 4, 1 ms gives 1.
                    val secondsUntilStart = kotlin.math.ceil(elapsedSinceCheckMs / 1000.0).toInt().coerceAtMost(5)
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
                        val countdownSeconds = owner.endTime.let { if (it > owner.deadline) it - owner.deadline else flow.value.durationSeconds * 1000L }
                        owner.updateState(ElapsedTimeReducer(0, countdownSeconds))
                        owner.timerJob = owner.viewModelScope.launch { TimerTickJob(owner, 1)() }
                        // The timer runs from zero with the countdown overlay gone.
                        owner.updateState { StateReducer(26)(it).let { s -> (s as CountingScoringUiState).copy(countdown = null) } }
                    }
                } else {
                    owner.updateState(StateReducer(21))
                    if (flow.value.timerState != finished) {
                        if (notifiedTexts.add("stop")) {
                            SoundCues.prepare()
                            SoundCues.play(SoundCues.stopCue)
                        }
                        owner.handleEvent(CountingScoringUiEvent.End)
                    }
                    // Runs on every pass after the end time, including when the timer was
                    // already finished.
                    owner.pauseJob?.cancel()
                }
            }
        }
        delay(100L)
    }
}
