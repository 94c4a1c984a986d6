package app.referee

import applyreferee.ApplyRefereeViewModel

/** The application form's submit button. */
class SubmitAction(private val viewModel: ApplyRefereeViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.submit()
}
