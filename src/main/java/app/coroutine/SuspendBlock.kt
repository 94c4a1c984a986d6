package app.coroutine

import androidx.navigation.NavController
import app.api.ImageTaskCoroutine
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
 * The app's kinds of the suspend lambda class whose library kinds stay in ImageUtils.kt, out of
 * the build: [kind] selects the body, [first] and [second] hold what it captured.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlock(private val first: Any?, private val second: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        8 -> collectDetailEvents(first as CompetitionDetailViewModel, second as (Int, Int, String) -> Unit)
        10 -> syncScoresEvery30s(scope, first as CompetitionDetailViewModel)
        11 -> refreshEvery30s(scope, first as CompetitionViewModel)
        28 -> runRaceClock(scope, first as CountingScoreViewModel)
        else -> collectCompetitionEvents(first as CompetitionViewModel, second as NavController)
    }

    suspend fun collectDetailEvents(vm: CompetitionDetailViewModel, onScore: (Int, Int, String) -> Unit) {
        vm.events.collectLatest(ImageTaskCoroutine(onScore, null, 2) as suspend (Any?) -> Unit)
    }

    /**
     * Refreshes every 30 seconds while the scope is active.
     */
    suspend fun syncScoresEvery30s(scope: CoroutineScope, owner: CompetitionDetailViewModel) {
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
        owner.events.collectLatest(ImageTaskCoroutine(navController, null, 3) as suspend (Any?) -> Unit)
    }

    /**
     * Every 100 ms checks the scheduled start and end times: counts down the last five seconds
     * with sound cues, then starts the timer, and stops it once the end time has passed.
     */
    suspend fun runRaceClock(scope: CoroutineScope, owner: CountingScoreViewModel) {
        while (scope.isActive) {
            val notifiedTexts = owner.playedCues
            val flow = owner.state
            val start = owner.startAtMs
            if (start > 0L) {
                val now = System.currentTimeMillis() + owner.clockOffsetMs
                // Positive while the scheduled start still lies ahead of the offset-adjusted
                // clock.
                val msUntilStart = owner.startAtMs - now
                if (msUntilStart > 0L) {
                    if (msUntilStart > 5000L) {
                        owner.updateUi(StateReducer(20))
                    } else {
                        // Rounds up to whole seconds, capped at 5: 4200 ms gives 5, 4000 ms gives
                        // 4, 1 ms gives 1.
                        val secondsUntilStart = kotlin.math.ceil(msUntilStart / 1000.0).toInt().coerceAtMost(5)
                        val remainingSeconds = if (secondsUntilStart < 1) 1 else secondsUntilStart
                        owner.updateUi(StateCopyFunction(remainingSeconds, 4))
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
                    val stopAtMs = owner.endAtMs
                    val finished = TimerPhase.FINISHED
                    // An end time of zero or less means the timer runs with no scheduled stop.
                    if (stopAtMs <= 0L || now < stopAtMs) {
                        owner.updateUi(StateReducer(22))
                        // Starts only from a state that is not already running, paused or
                        // finished, so later ticks do not restart it.
                        if (flow.value.status != TimerPhase.RUNNING && flow.value.status != TimerPhase.PAUSED && flow.value.status != finished) {
                            if (notifiedTexts.add("start")) {
                                SoundCues.prepare()
                                SoundCues.play(SoundCues.startCue)
                            }
                            // Cancels any earlier tick job before launching a new one, so two tick
                            // loops never run at once.
                            owner.tickJob?.cancel()
                            owner.runStartedAtMs = System.currentTimeMillis()
                            owner.elapsedMs = 0L
                            // Uses the scheduled window when the end lies after the start, for
                            // example start 10,000 and end 70,000 give 60,000; otherwise the
                            // stored duration in seconds times 1000.
                            val countdownMs = owner.endAtMs.let { if (it > owner.startAtMs) it - owner.startAtMs else flow.value.durationSeconds * 1000L }
                            owner.updateUi(ElapsedTimeReducer(0, countdownMs))
                            owner.tickJob = owner.viewModelScope.launch(block = TimerTickTask(owner, null, 1))
                            owner.onStarted()
                        }
                    } else {
                        owner.updateUi(StateReducer(21))
                        if (flow.value.status != finished) {
                            if (notifiedTexts.add("stop")) {
                                SoundCues.prepare()
                                SoundCues.play(SoundCues.stopCue)
                            }
                            owner.finish()
                            // Reads the state after finish(), so the record reflects the finished
                            // timer.
                            owner.recorder.record(flow.value.toRecord())
                        }
                        // Runs on every pass after the end time, including when the timer was
                        // already finished.
                        owner.scheduleJob?.cancel()
                    }
                }
            }
            delay(100L)
        }
    }
}

// runRaceClock's names for CountingScoreViewModel's members.
private val CountingScoreViewModel.playedCues get() = subscribers
private val CountingScoreViewModel.state get() = uiState
private val CountingScoreViewModel.startAtMs get() = deadline
private val CountingScoreViewModel.endAtMs get() = endTime
private val CountingScoreViewModel.clockOffsetMs get() = clockOffset
private val CountingScoreViewModel.scheduleJob get() = raceClockJob
private val CountingScoreViewModel.recorder get() = countSender
private var CountingScoreViewModel.tickJob
    get() = timerJob
    set(value) { timerJob = value }
private var CountingScoreViewModel.runStartedAtMs
    get() = startTime
    set(value) { startTime = value }
private var CountingScoreViewModel.elapsedMs
    get() = elapsedBase
    set(value) { elapsedBase = value }
private val CountingScoringUiState.status get() = timerState

private fun CountingScoreViewModel.updateUi(reducer: (CountingScoringUiState) -> Any?) = updateState(reducer)

/** The timer runs from zero with the countdown overlay gone. */
private fun CountingScoreViewModel.onStarted() = updateState { (StateReducer(26)(it) as CountingScoringUiState).copy(countdown = null) }

private fun CountingScoreViewModel.finish() = haltTimer()

/** The finished count goes to the live socket. */
private fun LiveCountSender.record(count: Int) = finish(count)

private fun CountingScoringUiState.toRecord() = computeScore()

private fun TimerTickTask(owner: CountingScoreViewModel, @Suppress("UNUSED_PARAMETER") unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = { TimerTickJob(owner, kind)() }
