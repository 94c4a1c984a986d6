package register

import app.article.ui.ErrorStateMapper

class RegisterFieldCallback(
    val viewModel: RegisterViewModel,
    val kind: Int
) : (Any?) -> Unit {

    override
    fun invoke(obj: Any?) {
        // Kinds 0 to 3 expect a String, 4 a Boolean, others a Throwable; any other argument type
        // throws ClassCastException.
        when (kind) {
            0 -> viewModel.dispatch(PhoneChanged(obj as String))
            1 -> viewModel.dispatch(SmsCodeChanged(obj as String))
            2 -> viewModel.dispatch(PasswordChanged(obj as String))
            3 -> viewModel.dispatch(ConfirmPasswordChanged(obj as String))
            4 -> viewModel.dispatch(AgreementChanged(obj as Boolean))
            5 -> viewModel.updateState(ErrorStateMapper(obj as Throwable, 17))
            else -> viewModel.updateState(ErrorStateMapper(obj as Throwable, 16))
        }
    }
}
