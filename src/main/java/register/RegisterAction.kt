package register

/** Base of the register screen's actions, handled by RegisterViewModel.dispatch. */
abstract class RegisterAction
