/*
 * Calls the callback with the month before the stored month for kind 0, otherwise the month after.
 */
package app.schedule

import java.time.YearMonth

class MonthStepAction(
    private val callback: (YearMonth) -> Unit,
    private val month: YearMonth,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> callback(month.minusMonths(1))
        else -> callback(month.plusMonths(1))
    }
}
