package app.countdown

import app.article.ui.ErrorStateMapper

/**
 * Forwards events and errors to the view model.
 */
internal class EventForwarder(private val viewModel: CountdownViewModel, private val kind: Int) :
    (Any) -> Unit {
    /**
     * Kinds 0 and 1 need an EnduranceScoringUiEvent; any other kind needs a Throwable.
     */
    override fun invoke(value: Any) = when (kind) {
        0, 1 -> viewModel.handleEvent(value as EnduranceScoringUiEvent)
        2 -> viewModel.updateState(ErrorStateMapper(value as Throwable, 28))
        else -> viewModel.updateState(ErrorStateMapper(value as Throwable, 27))
    }
}
