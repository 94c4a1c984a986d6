package p8

/** Base of the register screen's actions, handled by RegisterViewModel.dispatch. */
abstract class ListUtilsKt
