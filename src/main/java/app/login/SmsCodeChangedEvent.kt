package app.login

import f8.RefereeScreens

/**
 * SMS code text as typed. Sent by EventForwarder kind 2.
 */
data class SmsCodeChangedEvent(val code: String) : RefereeScreens()
