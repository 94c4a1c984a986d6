package app.state

import androidx.compose.runtime.MutableState

/** Flips a visibility flag; [kind] 6 is the password's, 7 the confirmation's. */
class MutableStateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
