/*
 * Login action carrying the latest phone text, compared by value.
 */
package app.login

data class PhoneChangedEvent(val phone: String) : LoginAction()
