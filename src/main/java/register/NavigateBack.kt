package register

/** Leaves the register screen, back to login. */
object NavigateBack : RegisterEvent()
