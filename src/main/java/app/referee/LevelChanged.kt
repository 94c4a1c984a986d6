package app.referee

import app.event.RefereeEvent

/**
 * Carries the edited referee level text, dispatched by RefereeFormEventLambda key 2.
 */
data class LevelChanged(val value: String) : RefereeEvent()
