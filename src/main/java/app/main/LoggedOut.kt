package app.main

/** The session is cleared; the screen goes on to login. */
object LoggedOut : AppAction()
