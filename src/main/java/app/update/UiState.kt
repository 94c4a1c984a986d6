package app.update

/** Marker of the screen states that the view models hold. */
interface UiState
