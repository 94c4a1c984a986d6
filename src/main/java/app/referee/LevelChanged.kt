/*
 * Event that carries a new referee level string typed into the form.
 */
package app.referee

import app.event.ApplyRefereeEvent

data class LevelChanged(val value: String) : ApplyRefereeEvent()
