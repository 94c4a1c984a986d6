package app.competition.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.list.ListScreenViewModel
import app.list.ResumeRefresh
import app.navigation.NavigationController
import app.navigation.NavigationEntry
import app.state.StartStopRegistry

class LifecycleEventForwarder(private val kind: Int, private val target: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // kind decides how target is cast. A target of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = target as ScoringViewModel
                // Refreshes on every resume, including the first one.
                if (event == Lifecycle.Event.ON_RESUME) viewModel.onEvent(Refresh)
            }
            1 -> {
                val manager = target as NavigationController
                // The host state is always recorded. Entries are updated only once a graph exists.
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
                // Events other than ON_START and ON_STOP leave isStarted unchanged.
                if (event == Lifecycle.Event.ON_START) notifier.isStarted = true
                else if (event == Lifecycle.Event.ON_STOP) notifier.isStarted = false
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here.
                val viewModel = target as ListScreenViewModel
                if (event == Lifecycle.Event.ON_RESUME) viewModel.onEvent(ResumeRefresh)
            }
        }
    }
}
