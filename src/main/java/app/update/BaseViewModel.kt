package app.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models: a state flow [S] changed only through reducers, one-off
 * effects [E] for the screen to collect, and requests launched in the view model's scope. [A] is
 * the screen's action type, handled by each subclass.
 */
abstract class BaseViewModel<S, A, E> : ViewModel() {

    abstract fun initialState(): S

    // Lazy, so that a subclass's fields are set before its initial state is built.
    private val state: MutableStateFlow<S> by lazy { MutableStateFlow(initialState()) }

    val uiState: StateFlow<S> get() = state

    private val effects = Channel<E>(Channel.UNLIMITED)

    val events: Flow<E> = effects.receiveAsFlow()

    /** Replaces the state with what [reducer] makes of it. */
    @Suppress("UNCHECKED_CAST")
    fun updateState(reducer: (S) -> Any?) {
        state.update { reducer(it) as S }
    }

    fun sendEffect(effect: E) {
        effects.trySend(effect)
    }

    companion object {
        /**
         * Runs [block] in [vm]'s scope: [onStart] first, a failure goes to [onError], and
         * [onComplete] runs after either outcome. [mask] holds the default-argument bits of the
         * callers; a null stands for a left-out callback.
         */
        @JvmStatic
        fun launch(
            vm: BaseViewModel<*, *, *>,
            block: suspend () -> Any?,
            onStart: (() -> Unit)?,
            onError: ((Throwable) -> Any?)?,
            onComplete: (() -> Unit)?,
            mask: Int,
        ): Job = vm.viewModelScope.launch {
            onStart?.invoke()
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError?.invoke(e)
            } finally {
                onComplete?.invoke()
            }
        }
    }
}

/** Waits out the 60 seconds before another SMS code may be requested, handing [tick] each second left. */
suspend fun resendCountdown(tick: (Int) -> Unit) {
    for (seconds in 60 downTo 1) {
        tick(seconds)
        delay(1000)
    }
}
