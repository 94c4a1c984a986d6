/*
 * Stores the value into the held MutableState, cast to YearMonth for kind 0 or to LocalDate
 * otherwise; any other type throws ClassCastException.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.YearMonth

class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> state.value = value as YearMonth
            else -> state.value = value as LocalDate
        }
    }
}
