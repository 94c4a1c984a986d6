/*
 * Runs the counting-score screen for one registration. handleEvent turns each UI event into a
 * state update through reducer objects, starts or stops the timer coroutine, and passes the
 * computed score to the live count sender. The timer fields are shared with TimerTickJob, which
 * reads startTime, elapsedBase, clockOffset and endTime on every tick, so Pause must store
 * elapsedBase before Resume resets startTime. onCleared cancels the timer, race clock and sender
 * jobs, then closes both sockets.
 */
package app.competition

import app.referee.StateReducer
import androidx.lifecycle.viewModelScope
import app.api.MultiLoadBlock
import app.coroutine.SuspendBlock
import app.update.BaseViewModel
import kotlin.NoWhenBranchMatchedException
import app.competition.CountingScoringUiEvent.*
import app.live.LiveCountSender
import app.live.LiveCountSocket
import app.live.PreStartCountdown
import app.live.SocketCloseCoroutine
import app.login.RefereeSuspendAction
import util.TimerDurations
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class CountingScoreViewModel(
    val competitionId: Int,
    val registrationId: Int,
    val initialDuration: Int?,
) : BaseViewModel<CountingScoringUiState, Any?, Any?>() {

    /**
     * Pause, Reset and haltTimer cancel this job, and Resume is the only handler here that assigns
     * it.
     */
    var timerJob: Job? = null
    /**
     * The tick loop computes elapsed as elapsedBase plus (now minus startTime), so an elapsedBase
     * of 4000 with 1500 ms since Resume gives 5500.
     */
    var startTime = 0L
    var elapsedBase = 0L
    var raceClockJob: Job? = null
    /**
     * Added to the device clock to get server time. Start, serverTimeNow and the kind 1 tick loop
     * all read it.
     */
    var clockOffset = 0L
    var deadline = 0L
    /**
     * The kind 1 tick loop halts once server time reaches this, but only while it is above 0.
     */
    var endTime = 0L

    val subscribers = LinkedHashSet<Any>()
    /**
     * Messages from the live count socket arrive here through EventForwarder kind 3.
     */
    val liveCountSocket = LiveCountSocket(EventForwarder(this, 3))
    val countSender = LiveCountSender(liveCountSocket, competitionId, registrationId, viewModelScope)

    /** The remaining time to the race start, counted down by the race clock. */
    var remainingMs = 0L

    /**
     * With clockOffset at -250 and a device time of 10000, this returns 9750.
     */
    fun serverTimeNow() = System.currentTimeMillis() + clockOffset

    init {
        BaseViewModel.launch(
            this,
            MultiLoadBlock(this, null, 4),
            null,
            EventForwarder(this, 2),
            { DispatchAction(this, 1)() },
            0,
        )
        // This one-shot subscribe is not stored in timerJob, so haltTimer and onCleared do not cancel
        // it.
        viewModelScope.launch { TimerTickJob(this@CountingScoreViewModel, 0)() }
        // The race clock's scheduled start and end, with their sound cues.
        viewModelScope.launch(block = SuspendBlock(this, null, 28))
    }

    /**
     * The sockets are closed on their own scopes rather than on viewModelScope, which is cancelled
     * when the view model is cleared.
     */
    override fun onCleared() {
        timerJob?.cancel(); raceClockJob?.cancel()
        countSender.job?.cancel()
        // Nulling the job keeps a later cancel from acting on a finished job.
        countSender.job = null
        val connection = countSender.socket
        connection.scope.launch { SocketCloseCoroutine(connection, 0).run() }
        liveCountSocket.scope.launch { SocketCloseCoroutine(liveCountSocket, 1).run() }
    }

    /**
     * Without an initialDuration the timer defaults to 30, and a given value must pass
     * TimerDurations.requireValid.
     */
    override fun initialState(): CountingScoringUiState {
        val duration = if (initialDuration != null) TimerDurations.requireValid(initialDuration) else 30
        return CountingScoringUiState(
            false, null, 0, TimerPhase.IDLE, 3, 0L, duration, true, 0, 0, "", false, null, false, null, false,
        )
    }

    fun handleEvent(uiEvent: CountingScoringUiEvent) {
        when (uiEvent) {

            is SetDuration -> updateState(CountingSettingReducer(uiEvent, 0))

            is SetSingleFootCounting -> { updateState(CountingSettingReducer(uiEvent, 1)); syncCount() }

            is Start -> {
                // Start is allowed only once the deadline has passed on the offset-corrected
                // clock. A deadline of 0 always counts as passed.
                if (deadline <= System.currentTimeMillis() + clockOffset) {
                    updateState(StateReducer(19))
                    viewModelScope.launch { PreStartCountdown(this@CountingScoreViewModel, 3).run() }
                }
            }

            is Pause -> {
                // The tick is cancelled before elapsedMillis is read, so no later tick can change
                // the value stored in elapsedBase.
                timerJob?.cancel()
                elapsedBase = uiState.value.elapsedMillis
                updateState(StateReducer(18))
            }

            is Resume -> { startTime = System.currentTimeMillis(); updateState(TimerPhaseReducer(1)); timerJob = viewModelScope.launch { TimerTickJob(this@CountingScoreViewModel, 2)() } }

            is End -> { haltTimer(); countSender.finish(uiState.value.computeScore()) }

            is Reset -> { timerJob?.cancel(); updateState(TimerPhaseReducer(2)); startTime = 0; elapsedBase = 0; countSender.finish(0) }

            is AddAttempt -> { if (!uiState.value.countingLocked) { updateState(StateReducer(27)); syncCount() } }

            is Increment -> { if (!uiState.value.isTimerIdle()) { updateState(StateReducer(28)); syncCount() } }

            is Decrement -> { if (!uiState.value.isTimerIdle() && uiState.value.computeScore() > 0) { updateState(StateReducer(29)); syncCount() } }

            is Submit -> {
                // The state is read once before launching, so edits made while the submit runs do
                // not change what is sent.
                val value = uiState.value
                BaseViewModel.launch(
                    this,
                    { RefereeSuspendAction(this, value, null, 7)() },
                    null,
                    EventForwarder(this, 4),
                    { DispatchAction(this, 0)() },
                    0,
                )
            }

            is DismissError -> updateState(TimerPhaseReducer(0))

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Emits once a submission has succeeded. */
    val scoreSubmitted get() = uiState.distinctUntilChangedBy { it.submitSuccess }.filter { it.submitSuccess }

    /**
     * Goes through the same DismissError branch that the UI event uses.
     */
    fun clearMessage() = handleEvent(DismissError)

    /**
     * Sends the score only while counting is unlocked and the timer is RUNNING, PAUSED or
     * FINISHED. An IDLE timer, or any other phase, sends nothing.
     */
    fun syncCount() {
        if (!uiState.value.countingLocked) {
            val ts = uiState.value.timerState
            if (ts == TimerPhase.RUNNING || ts == TimerPhase.PAUSED || ts == TimerPhase.FINISHED) {
                countSender.sendCount(uiState.value.computeScore())
            }
        }
    }

    /**
     * Used by End and by the tick loops when the time runs out.
     */
    fun haltTimer() { timerJob?.cancel(); updateState(StateReducer(23)) }
}
