/*
 * Login effect data class carrying a mobile number, compared by value.
 */
package app.login

data class NavigateToApplyReferee(@JvmField val mobile: String) : LoginEffect()
