package app.login

/** After a login as an approved referee: the screen goes on to the main screen. */
object NavigateToMain : LoginEffect()
