package app.countdown

import androidx.lifecycle.viewModelScope
import app.api.MultiLoadBlock
import app.competition.TimerPhase
import app.update.BaseViewModel
import app.live.LiveCountSender
import app.live.LiveCountSocket
import app.live.PreStartCountdown
import app.live.SocketCloseCoroutine
import app.login.RefereeSuspendAction
import app.timing.EnduranceStatusReducer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model of the endurance (countdown) scoring screen.
 *
 * @property targetCount The preferred target count; it is used only when it is positive and supported.
 */
class CountdownViewModel(
    val competitionId: Int,
    val registrationId: Int,
    val targetCount: Int?,
) : BaseViewModel<EnduranceScoringUiState, EnduranceScoringUiEvent, Any?>() {
    /**
     * Must be declared before countSender, which receives it during construction.
     */
    val liveCountSocket: LiveCountSocket = LiveCountSocket(null)
    val countSender: LiveCountSender = LiveCountSender(
        liveCountSocket,
        competitionId,
        registrationId,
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
            MultiLoadBlock(this@CountdownViewModel, null, 6),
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
        countSender.job?.cancel()
        countSender.job = null
        val socket = countSender.socket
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
        targetCount?.takeUnless {
            // A null, non-positive or unsupported target count falls back to 200; for example, -5 gives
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

    fun handleEvent(event: EnduranceScoringUiEvent) {
        when (event) {
            is SetTargetCount -> {
                updateState(EventStateUpdater(event, 0))
            }

            is SetSingleFootEnabled -> {
                updateState(EventStateUpdater(event, 1))
                // The count is sent only after the new elapsed value is stored.
                syncCount()
            }

            is Start -> {
                updateState(EnduranceStatusReducer(23))
                viewModelScope.launch {
                    PreStartCountdown(this@CountdownViewModel, 4).run()
                }
            }

            is Pause -> {
                tickJob?.cancel()
                elapsedMillis = uiState.value.elapsedMillis // Keeps the previous elapsed time.
                updateState(EnduranceStatusReducer(24))
            }

            is Run -> {
                // Only the start time resets; elapsedMillis keeps the paused total, so a resumed
                // run continues from it.
                startTimeMillis = System.currentTimeMillis()
                updateState(EnduranceStatusReducer(20))
                // The loop keeps reporting until Pause, Finish, Reset or an Increment that reaches
                // FINISHED cancels tickJob.
                tickJob = viewModelScope.launch {
                    TimerLoop(this@CountdownViewModel, 1).run()
                }
            }

            is Finish -> {
                tickJob?.cancel()
                updateState(EnduranceStatusReducer(22))
                countSender.finish(uiState.value.adjustedCount)
            }

            is Reset -> {
                // Both times are zeroed so the next Run counts from zero, and the timer is
                // finished with a count of 0.
                tickJob?.cancel()
                updateState(EnduranceStatusReducer(21))
                startTimeMillis = 0L
                elapsedMillis = 0L
                countSender.finish(0)
            }

            is Increment -> {
                updateState(EnduranceStatusReducer(27))
                // The status is checked after the update, so this branch sees the status Increment has
                // just set.
                if (uiState.value.timerState == TimerPhase.FINISHED) {
                    tickJob?.cancel()
                    countSender.finish(uiState.value.adjustedCount)
                } else {
                    syncCount()
                }
            }

            is Decrement -> {
                updateState(EnduranceStatusReducer(28))
                syncCount()
            }

            is AddViolation -> {
                updateState(EnduranceStatusReducer(29))
            }

            is Undo -> {
                updateState(StateReducer(0))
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
                updateState(StateReducer(1))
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
        countSender.sendCount(uiState.value.adjustedCount)
    }
}
