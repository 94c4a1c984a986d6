package app.competition.detail

import app.update.UiEvent

/** Loads the competition, its sessions, live states, registrations and scores again. */
object Refresh : UiEvent

/** Clears the message shown. */
object Dismiss : UiEvent
