/*
 * Adapts one (Any?) -> Unit callback to a view model entry point chosen by kind. The payload is
 * cast to the type that entry expects, so a wrong type throws ClassCastException. Socket messages
 * are handled in a new coroutine on the view model's scope rather than inline.
 */
package app.competition

import androidx.lifecycle.viewModelScope
import app.api.MultiSuspendLambda
import app.article.ui.ErrorStateMapper
import app.live.RaceClockMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kinds 0 and 1 forward UI events, 2 and 4 map errors into the state, 3 handles messages from the live count socket.
class EventForwarder(private val vm: CountingScoreViewModel, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> vm.handleEvent(payload as CountingScoringUiEvent)
            1 -> vm.handleEvent(payload as CountingScoringUiEvent)
            2 -> vm.updateState(ErrorStateMapper(payload as Throwable, 21))
            3 -> {
                val msg = payload as RaceClockMsg
                @Suppress("UNCHECKED_CAST")
                vm.viewModelScope.launch(block = MultiSuspendLambda(vm, msg, null, 6) as suspend CoroutineScope.() -> Unit)
            }
            else -> vm.updateState(ErrorStateMapper(payload as Throwable, 22))
        }
    }
}
