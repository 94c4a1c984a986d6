package app.ui.helpers

/** Base of the screens' actions: each view model's handler takes its own subtypes. */
abstract class UiAction
