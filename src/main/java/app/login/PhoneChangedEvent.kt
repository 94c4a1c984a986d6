package app.login

import f8.RefereeScreens

/**
 * Phone text as typed. Sent by EventForwarder kind 0.
 */
data class PhoneChangedEvent(val phone: String) : RefereeScreens()
