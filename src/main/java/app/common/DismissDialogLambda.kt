package app.common

import androidx.compose.runtime.MutableState

/** Kind 5 (MultiContentLambda kind 1): closes the dialog whose shown-flag is [state]. */
class DismissDialogLambda(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
    }
}
