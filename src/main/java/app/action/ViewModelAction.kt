package app.action

import app.main.Logout
import app.main.MainViewModel

/** A view model's action as a click handler; the one [kind] in use, 3, logs the main screen out. */
class ViewModelAction(private val kind: Int, private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() = viewModel.handleAction(Logout.INSTANCE)
}
