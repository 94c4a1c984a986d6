package app.competition

import androidx.lifecycle.viewModelScope
import app.update.EventSink
import kotlin.NoWhenBranchMatchedException
import app.reducers.IgnoredStateHolder
import app.session.SessionTracker
import app.submit.SubmitTask
import app.sync.ShutdownTask
import app.sync.SyncTask
import app.sync.TimerControllerHolder
import app.sync.TimerRepositoryHolder
import app.tasks.LoadTask
import app.util.normalizeDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TimerViewModel(
    val competitionId: Int,
    val participantId: Int,
    val initialDuration: Int?,
) : EventSink<CountingScoringUiState, Any?, Any?>() {

    var timerJob: Job? = null
    /**
     * startTime is the wall-clock ms of the last start or resume. elapsedBase holds the ms
     * accumulated before it.
     */
    var startTime = 0L
    var elapsedBase = 0L
    var pauseJob: Job? = null
    /**
     * clockOffset is added to the local clock before comparing it with deadline and endTime.
     */
    var clockOffset = 0L
    var deadline = 0L
    var endTime = 0L

    val subscribers = LinkedHashSet<Any>()
    /**
     * Messages from the repository arrive here through EventForwarder kind 3.
     */
    val repository = TimerRepositoryHolder(EventForwarder(this, 3))
    val controller = TimerControllerHolder(repository, competitionId, participantId, viewModelScope)

    init {
        SessionTracker.refresh()
        launchRequest(
            { LoadTask(this, 4)() },
            onError = EventForwarder(this, 2),
            onSuccess = ResultHandler(this, 1),
        )
        // This one-shot fetch is not stored in timerJob, so haltTimer and onRelease do not cancel
        // it.
        viewModelScope.launch { TimerTickJob(this@TimerViewModel, 0)() }
    }

    override fun onRelease() {
        timerJob?.cancel(); pauseJob?.cancel()
        val controller = controller
        (controller.job as Job?)?.cancel()
        // The job is cleared so it cannot be cancelled twice.
        controller.job = null
        val connection = controller.repository as TimerRepositoryHolder
        // Shutdown runs on each holder's own scope rather than on viewModelScope.
        connection.scope.launch { ShutdownTask(connection, 0)() }
        val repository = repository
        repository.scope.launch { ShutdownTask(repository, 1)() }
    }

    override fun initialState(): CountingScoringUiState {
        // With no initial duration, the timer defaults to 30 s.
        val duration = if (initialDuration != null) normalizeDuration(initialDuration) else 30
        return CountingScoringUiState(
            false, null, 0, TimerPhase.IDLE, 3, 0L, duration, true, 0, 0, "", false, null, false, null, false,
        )
    }

    fun handleEvent(uiEvent: CountingScoringUiEvent) {
        when (uiEvent) {

            is StartEvent -> updateState(UpdateMessage(uiEvent, 0))

            is PauseEvent -> { updateState(UpdateMessage(uiEvent, 1)); syncRemaining() }

            is ResetEvent -> {
                // Reset is allowed only once the deadline has passed on the offset-corrected
                // clock. A deadline of 0 always counts as passed.
                if (deadline <= System.currentTimeMillis() + clockOffset) {
                    updateState(IgnoredStateHolder(19))
                    viewModelScope.launch { SyncTask(this@TimerViewModel, 3)() }
                }
            }

            is HoldEvent -> {
                timerJob?.cancel()
                // The elapsed time is banked so that a later resume continues from it rather than
                // from zero.
                elapsedBase = uiState.value.elapsedMillis
                updateState(IgnoredStateHolder(18))
            }

            is ResumeEvent -> { startTime = System.currentTimeMillis(); updateState(TimerPhaseReducer(1)); timerJob = viewModelScope.launch { TimerTickJob(this@TimerViewModel, 2)() } }

            is StopEvent -> { haltTimer(); controller.subscribe(uiState.value.computeScore()) }

            is SubmitEvent -> { timerJob?.cancel(); updateState(TimerPhaseReducer(2)); startTime = 0; elapsedBase = 0; controller.subscribe(0) }

            is ClearEvent -> { if (!uiState.value.countingLocked) { updateState(IgnoredStateHolder(27)); syncRemaining() } }

            is ToggleEvent -> { if (uiState.value.isTimerIdle()) { updateState(IgnoredStateHolder(28)); syncRemaining() } }

            is AdjustEvent -> { if (uiState.value.isTimerIdle() && uiState.value.computeScore() > 0) { updateState(IgnoredStateHolder(29)); syncRemaining() } }

            is FinishEvent -> {
                // The state is captured now, so the submission sends it as it was when the event
                // arrived.
                val value = uiState.value
                launchRequest(
                    { SubmitTask(this, value, 7)() },
                    onError = EventForwarder(this, 4),
                    onSuccess = ResultHandler(this, 0),
                )
            }

            is SaveEvent -> updateState(TimerPhaseReducer(0))

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun syncRemaining() {
        // A score is sent only while counting is unlocked and the timer has left IDLE.
        if (!uiState.value.countingLocked) {
            val ts = uiState.value.timerState
            if (ts == TimerPhase.RUNNING || ts == TimerPhase.PAUSED || ts == TimerPhase.FINISHED) {
                controller.sendScore(uiState.value.computeScore())
            }
        }
    }

    /**
     * The tick loops call this from inside timerJob and then break, so cancelling their own job
     * ends them cleanly.
     */
    fun haltTimer() { timerJob?.cancel(); updateState(IgnoredStateHolder(23)) }
}
