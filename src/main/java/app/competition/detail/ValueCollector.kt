/*
 * Handles each value emitted into a flow in the way kind selects. It can start or stop a view
 * model's background job, or forward a pair of flags or the raw value. target is cast per
 * branch, so it must match the kind given at construction, or emit throws ClassCastException.
 */
package app.competition.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.settings.SettingsViewModel
import app.settings.UpdateSettingsFunction
import app.coroutine.SuspendBlock

/**
 * Flow collector whose reaction to each value is selected by [kind]; [target] is the object it acts on.
 */
class ValueCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Starts the background job while the flag is on and cancels it when it turns off
                val isEnabled = value as Boolean
                val viewModel = target as CompetitionViewModel
                if (isEnabled) {
                    val job = viewModel.pollJob
                    // A job that is still active is left running, so repeated true values start at
                    // most one job. A finished or cancelled job is replaced.
                    if (job == null || !job.isActive) {
                        viewModel.pollJob = viewModel.viewModelScope.launch(
                            block = SuspendBlock(viewModel, null, 11) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else {
                    val job = viewModel.pollJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    // The job is cleared even when it was already null, so repeated false values
                    // have no further effect.
                    viewModel.pollJob = null
                }
            }
            3 -> {
                val pair = value as Pair<*, *>
                val first = pair.first as Boolean
                // Both parts of the pair must be Boolean, or the cast throws before update runs.
                val second = pair.second as Boolean
                (target as SettingsViewModel).updateState(UpdateSettingsFunction(first, second))
            }
            // send suspends while the channel cannot yet take the value, which holds up the
            // upstream flow.
            4 -> (target as ProducerScope<Any?>).send(value)
        }
    }
}
