/*
 * Login action carrying the latest password text, compared by value.
 */
package app.login

data class PasswordChangedEvent(val password: String) : LoginAction()
