package app.competition.detail

import app.article.ui.ErrorStateMapper

// Error callback; kind selects the state update handed to the view model.
class ErrorDispatcher(
    private val viewModel: CompetitionDetailViewModel,
    private val kind: Int
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Kind 0 maps to 3 and kind 1 maps to 2. Any other value, negative ones included, maps to
        // 1.
        when (kind) {
            0 -> viewModel.updateState(ErrorStateMapper(e, 3))
            1 -> viewModel.updateState(ErrorStateMapper(e, 2))
            else -> viewModel.updateState(ErrorStateMapper(e, 1))
        }
    }
}
