package app.login

import f8.RefereeScreens

/**
 * Password text as typed. Sent by EventForwarder kind 1.
 */
data class PasswordChangedEvent(val password: String) : RefereeScreens()
