package app.certification

import app.event.ApplyRefereeEvent

/** A picked certificate image whose bytes could not be read: the form's error message is cleared. */
object ImageUnreadable : ApplyRefereeEvent()
