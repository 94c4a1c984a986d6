package app.update

/** Marker of the actions that screens hand to their view models. */
interface UiEvent
