package app.countdown

import androidx.lifecycle.viewModelScope
import app.api.ScoreTaskCoroutine
import app.competition.TimerPhase
import app.update.BaseViewModel
import app.live.CountdownTimer
import app.live.LiveCountSocket
import app.live.ReconnectCoroutine
import app.live.SocketCloseCoroutine
import app.login.RefereeSuspendAction
import app.timing.CountingStatusReducer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model for the countdown page.
 *
 * @property final The preferred target count; it is used only when it is positive and supported.
 */
class CountdownViewModel(
    val initialCount: Int,
    val interval: Int,
    val final: Int?,
) : BaseViewModel<EnduranceScoringUiState, UiEvent, Any?>() {
    /**
     * Must be declared before countDownTimer, which receives it during construction.
     */
    val liveCountSocket: LiveCountSocket = LiveCountSocket(null)
    val countDownTimer: CountdownTimer = CountdownTimer(
        liveCountSocket,
        initialCount,
        interval,
        viewModelScope,
    )
    var startTimeMillis = 0L
    var elapsedMillis = 0L
    var tickJob: Job? = null

    /**
     * Runs after the property initializers, so the socket and timer already exist when the
     * connection is launched.
     */
    init {
        BaseViewModel.launch(
            this,
            ScoreTaskCoroutine(this@CountdownViewModel, null, 6),
            null,
            EventForwarder(this, 3),
            ResultHandler(this, 1),
            0,
        )
        viewModelScope.launch {
            TimerLoop(this@CountdownViewModel, 0).run()
        }
    }

    /**
     * Sockets are closed on their own scopes because viewModelScope is already cancelled when
     * onCleared runs.
     */
    override fun onCleared() {
        tickJob?.cancel()
        val timer = countDownTimer
        timer.job?.cancel()
        timer.job = null
        val socket = timer.socket
        socket.scope.launch {
            SocketCloseCoroutine(socket, 0).run()
        }
        liveCountSocket.scope.launch {
            SocketCloseCoroutine(liveCountSocket, 1).run()
        }
    }

    override fun initialState(): EnduranceScoringUiState = EnduranceScoringUiState(
        false,
        null,
        0,
        TimerPhase.IDLE,
        3,
        0L,
        final?.takeUnless {
            // A null, non-positive or unsupported final falls back to 200; for example, -5 gives
            // 200.
            it <= 0 || it !in CountdownLimits.ALLOWED_COUNTS
        } ?: 200,
        true,
        0,
        0,
        "",
        false,
        null,
        false,
    )

    fun handleEvent(event: UiEvent) {
        when (event) {
            is SetTimerSeconds -> {
                updateState(EventStateUpdater(event, 0))
            }

            is SetTimerEnabled -> {
                updateState(EventStateUpdater(event, 1))
                // The count is sent only after the new elapsed value is stored.
                syncCount()
            }

            is Refresh -> {
                updateState(CountingStatusReducer(23))
                viewModelScope.launch {
                    ReconnectCoroutine(this@CountdownViewModel, 4).run()
                }
            }

            is Pause -> {
                tickJob?.cancel()
                elapsedMillis = uiState.value.elapsedMillis // Keeps the previous elapsed time.
                updateState(CountingStatusReducer(24))
            }

            is Start -> {
                // Only the start time resets; elapsedMillis keeps the paused total, so a resumed
                // run continues from it.
                startTimeMillis = System.currentTimeMillis()
                updateState(CountingStatusReducer(20))
                // The loop keeps reporting until Pause, Finish, Reset or a Done that reaches
                // FINISHED cancels tickJob.
                tickJob = viewModelScope.launch {
                    TimerLoop(this@CountdownViewModel, 1).run()
                }
            }

            is Finish -> {
                tickJob?.cancel()
                updateState(CountingStatusReducer(22))
                countDownTimer.finish(uiState.value.adjustedCount)
            }

            is Reset -> {
                // Both times are zeroed so the next Start counts from zero, and the timer is
                // finished with a count of 0.
                tickJob?.cancel()
                updateState(CountingStatusReducer(21))
                startTimeMillis = 0L
                elapsedMillis = 0L
                countDownTimer.finish(0)
            }

            is Done -> {
                updateState(CountingStatusReducer(27))
                // The status is checked after the update, so this branch sees the status Done has
                // just set.
                if (uiState.value.timerState == TimerPhase.FINISHED) {
                    tickJob?.cancel()
                    countDownTimer.finish(uiState.value.adjustedCount)
                } else {
                    syncCount()
                }
            }

            is Cancel -> {
                updateState(CountingStatusReducer(28))
                syncCount()
            }

            is Retry -> {
                updateState(CountingStatusReducer(29))
            }

            is Undo -> {
                updateState(EnduranceStateReducer(0))
            }

            is Submit -> {
                // The state is captured before launching, so changes made while the request runs
                // are not submitted.
                val value = uiState.value
                BaseViewModel.launch(
                    this,
                    { RefereeSuspendAction(this@CountdownViewModel, value, null, 9)() },
                    null,
                    EventForwarder(this, 2),
                    ResultHandler(this, 0),
                    0,
                )
            }

            is DismissError -> {
                updateState(EnduranceStateReducer(1))
            }
        }
    }

    /**
     * Sends the current count while the timer is running, paused or finished.
     */
    fun syncCount() {
        // In any other status nothing is sent.
        val status = uiState.value.timerState
        if (status != TimerPhase.RUNNING && status != TimerPhase.PAUSED &&
            status != TimerPhase.FINISHED
        ) {
            return
        }
        val count = uiState.value.adjustedCount
        countDownTimer.sendCount(count)
    }
}
