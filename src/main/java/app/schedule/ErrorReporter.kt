/*
 * Reports a Throwable to ScheduleViewModel.updateState, wrapped in ErrorStateMapper with 18 when
 * kind is 0, otherwise 19.
 */
package app.schedule

import app.article.ui.ErrorStateMapper

class ErrorReporter(
    private val target: ScheduleViewModel,
    private val kind: Int,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (kind) {
            0 -> target.updateState(ErrorStateMapper(e, 18))
            else -> target.updateState(ErrorStateMapper(e, 19))
        }
    }
}
