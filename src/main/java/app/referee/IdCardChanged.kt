/*
 * Event that carries an edited ID-card value from the form to the view model.
 */
package app.referee

import app.event.ApplyRefereeEvent

data class IdCardChanged(val value: String) : ApplyRefereeEvent()
