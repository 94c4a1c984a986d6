package register

/** One-off events of the register screen, collected by LoginEventCollector. */
sealed class RegisterEvent
