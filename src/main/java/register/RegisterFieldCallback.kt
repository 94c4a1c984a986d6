/*
 * Adapts one-argument UI callbacks to the register view model. Kinds 0 to 4 cast the value and
 * dispatch the matching action, while kind 5 and every other kind wrap a Throwable in
 * ErrorStateMapper for updateState.
 */
package register

import app.article.ui.ErrorStateMapper

class RegisterFieldCallback(
    val viewModel: RegisterViewModel,
    val kind: Int
) : (Any?) -> Unit {

    override
    fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.dispatch(PhoneChanged(value as String))
            1 -> viewModel.dispatch(SmsCodeChanged(value as String))
            2 -> viewModel.dispatch(PasswordChanged(value as String))
            3 -> viewModel.dispatch(ConfirmPasswordChanged(value as String))
            4 -> viewModel.dispatch(AgreementChanged(value as Boolean))
            5 -> viewModel.updateState(ErrorStateMapper(value as Throwable, 17))
            else -> viewModel.updateState(ErrorStateMapper(value as Throwable, 16))
        }
    }
}
