package app.countdown

import app.article.ui.ErrorStateMapper

/**
 * Forwards events and errors to the view model.
 */
internal class EventForwarder(private val viewModel: CountdownViewModel, private val id: Int) :
    (Any) -> Unit {
    /**
     * Ids 0 and 1 need a UiEvent; any other id needs a Throwable.
     */
    override fun invoke(value: Any) = when (id) {
        0, 1 -> viewModel.handleEvent(value as UiEvent)
        2 -> viewModel.updateState(ErrorStateMapper(value as Throwable, 28))
        else -> viewModel.updateState(ErrorStateMapper(value as Throwable, 27))
    }
}
