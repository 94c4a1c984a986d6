package app.login

/** Base of the login screen's actions, handled by LoginViewModel.handleAction. */
abstract class LoginAction
