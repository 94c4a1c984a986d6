package app.event

/** Base of the referee application form's events, handled by ApplyRefereeViewModel.dispatch. */
abstract class ApplyRefereeEvent
