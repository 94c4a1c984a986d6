package app.countdown

import androidx.lifecycle.viewModelScope
import app.api.ScoreTaskCoroutine
import app.update.EventSink
import app.live.CountdownTimer
import app.live.LiveCountSocket
import app.live.ReconnectCoroutine
import app.live.SocketCloseCoroutine
import app.submit.SubmitScoreCoroutine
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
) : EventSink<EnduranceScoringUiState, UiEvent, Any?>() {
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
        launchRequest(
            request = { ScoreTaskCoroutine(this@CountdownViewModel, 6).run() },
            onError = EventForwarder(this, 3),
            onSuccess = ResultHandler(this, 1),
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
        CountingStatus.IDLE,
        3,
        0L,
        final?.takeUnless {
            // A null, non-positive or unsupported final falls back to 200; for example, -5 gives
            // 200.
            it <= 0 || it !in SUPPORTED_COUNTS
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
            is CountChanged -> {
                update(EventStateUpdater(event, 0))
            }

            is ElapsedChanged -> {
                update(EventStateUpdater(event, 1))
                // The count is sent only after the new elapsed value is stored.
                syncCount()
            }

            is Refresh -> {
                update(CountingStatusReducer(23))
                viewModelScope.launch {
                    ReconnectCoroutine(this@CountdownViewModel, 4).run()
                }
            }

            is Pause -> {
                tickJob?.cancel()
                elapsedMillis = uiState.value.elapsedMillis // Keeps the previous elapsed time.
                update(CountingStatusReducer(24))
            }

            is Start -> {
                // Only the start time resets; elapsedMillis keeps the paused total, so a resumed
                // run continues from it.
                startTimeMillis = System.currentTimeMillis()
                update(CountingStatusReducer(20))
                // The loop keeps reporting until Pause, Finish, Reset or a Done that reaches
                // FINISHED cancels tickJob.
                tickJob = viewModelScope.launch {
                    TimerLoop(this@CountdownViewModel, 1).run()
                }
            }

            is Finish -> {
                tickJob?.cancel()
                update(CountingStatusReducer(22))
                countDownTimer.finish(uiState.value.resultCount())
            }

            is Reset -> {
                // Both times are zeroed so the next Start counts from zero, and the timer is
                // finished with a count of 0.
                tickJob?.cancel()
                update(CountingStatusReducer(21))
                startTimeMillis = 0L
                elapsedMillis = 0L
                countDownTimer.finish(0)
            }

            is Done -> {
                update(CountingStatusReducer(27))
                // The status is checked after the update, so this branch sees the status Done has
                // just set.
                if (uiState.value.timerState == CountingStatus.FINISHED) {
                    tickJob?.cancel()
                    countDownTimer.finish(uiState.value.resultCount())
                } else {
                    syncCount()
                }
            }

            is Cancel -> {
                update(CountingStatusReducer(28))
                syncCount()
            }

            is Retry -> {
                update(CountingStatusReducer(29))
            }

            is Undo -> {
                update(StateReducer(0))
            }

            is Submit -> {
                // The state is captured before launching, so changes made while the request runs
                // are not submitted.
                val value = uiState.value
                launchRequest(
                    request = { SubmitScoreCoroutine(this@CountdownViewModel, value, 9).run() },
                    onError = EventForwarder(this, 2),
                    onSuccess = ResultHandler(this, 0),
                )
            }

            is DismissError -> {
                update(StateReducer(1))
            }
        }
    }

    /**
     * Sends the current count while the timer is running, paused or finished.
     */
    fun syncCount() {
        // In any other status nothing is sent.
        val status = uiState.value.timerState
        if (status != CountingStatus.RUNNING && status != CountingStatus.PAUSED &&
            status != CountingStatus.FINISHED
        ) {
            return
        }
        val count = uiState.value.resultCount()
        countDownTimer.sendCount(count)
    }
}
