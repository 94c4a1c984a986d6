/*
 * Takes one callback value and, depending on kind, either sends it to the view model as an edit
 * action or turns a failure into an error state.
 */
package app.account

import app.article.ui.ErrorStateMapper

// Kinds 0..4 forward edited text as actions; the other kinds turn a failure into an error state.
class EventDispatcher(private val viewModel: AccountViewModel, private val kind: Int) : (Any?) -> Unit {
    /**
     * The value is cast without a check. Kinds 0..4 need a String and every other kind needs a
     * Throwable; any other type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.handleAction(RealNameChanged(value as String))
            1 -> viewModel.handleAction(IdCardChanged(value as String))
            2 -> viewModel.handleAction(LevelChanged(value as String))
            3 -> viewModel.handleAction(SpecialtyChanged(value as String))
            4 -> viewModel.handleAction(RemarkChanged(value as String))
            5 -> viewModel.updateState(ErrorStateMapper(value as Throwable, 12))
            6 -> viewModel.updateState(ErrorStateMapper(value as Throwable, 10))
            7 -> viewModel.updateState(ErrorStateMapper(value as Throwable, 13))
            else -> viewModel.updateState(ErrorStateMapper(value as Throwable, 11))
        }
    }
}
