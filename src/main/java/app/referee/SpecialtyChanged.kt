/*
 * Event that carries edited specialty text; RefereeFormEventLambda key 3 dispatches it.
 */
package app.referee

import app.event.ApplyRefereeEvent

data class SpecialtyChanged(val value: String) : ApplyRefereeEvent()
