/*
 * Passes a caught throwable to the view model's state through ErrorStateMapper, using 5 for kind 0
 * and 4 otherwise.
 */
package app.competition.detail

import app.article.ui.ErrorStateMapper

class ErrorHandler(private val viewModel: CompetitionViewModel, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (kind) {
            0 -> viewModel.updateState(ErrorStateMapper(e, 5))
            else -> viewModel.updateState(ErrorStateMapper(e, 4))
        }
    }
}
