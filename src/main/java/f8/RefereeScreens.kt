package f8

/** Base of the login screen's actions, handled by LoginViewModel.handleAction. */
abstract class RefereeScreens
