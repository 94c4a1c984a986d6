/*
 * Applies a lifecycle event to a target chosen by kind. Kind 1 copies the event's target state to
 * a NavigationController and, once it has a graph, to each entry, which then refreshes. Kind 2
 * tracks the started flag of a StartStopRegistry.
 */
package app.competition.detail

import androidx.lifecycle.Lifecycle
import app.navigation.NavigationController
import app.navigation.NavigationEntry
import app.state.StartStopRegistry

// Kinds 1 and 2 of LifecycleEventForwarder: androidx navigation's and lifecycle's own observers.
internal fun forwardLibraryEvent(kind: Int, target: Any, event: Lifecycle.Event) {
    when (kind) {
            1 -> {
                val manager = target as NavigationController
                manager.hostState = event.targetState
                if (manager.graph != null) {
                    for (provider in manager.entries as Iterable<NavigationEntry>) {
                        provider.hostState = event.targetState
                        provider.refreshState()
                    }
                }
            }
            2 -> {
                val notifier = target as StartStopRegistry
                // Only ON_START and ON_STOP change the flag; ON_RESUME leaves it as it is.
                if (event == Lifecycle.Event.ON_START) notifier.isStarted = true
                else if (event == Lifecycle.Event.ON_STOP) notifier.isStarted = false
            }
    }
}
