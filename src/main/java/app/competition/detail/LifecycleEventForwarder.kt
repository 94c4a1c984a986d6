/*
 * Watches lifecycle events and, on ON_RESUME only, sends a request to the view model that kind
 * selects; every other event is ignored.
 */
package app.competition.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.update.AppUpdateIntent
import app.update.AppUpdateViewModel

class LifecycleEventForwarder(private val kind: Int, private val target: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The cast runs on every event, not just ON_RESUME, so a target of the wrong type fails on
        // the first lifecycle event.
        when (kind) {
            0 -> {
                val viewModel = target as CompetitionDetailViewModel
                if (event == Lifecycle.Event.ON_RESUME) viewModel.onEvent(Refresh)
            }
            else -> {
                // Every kind other than 0 lands here.
                val viewModel = target as AppUpdateViewModel
                if (event == Lifecycle.Event.ON_RESUME) viewModel.onAction(AppUpdateIntent.RequestInstallIntent)
            }
        }
    }
}
