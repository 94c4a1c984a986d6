/*
 * Login action carrying the latest SMS code text, compared by value.
 */
package app.login

data class SmsCodeChangedEvent(val code: String) : LoginAction()
