/*
 * Computes the next RegisterUiState from the current one for a single action. Kinds 0 to 3 handle
 * phone, code, password and confirmation, and any other kind handles agreement. An action of the
 * wrong type for the kind throws ClassCastException.
 */
package register

class StateReducer(
    val action: RegisterAction,
    val kind: Int
) : (Any?) -> Any? {

    override
    fun invoke(state: Any?): Any {
        return when (kind) {
            // The phone is only cut to 11 characters, not filtered, so letters pass through.
            0 -> {
                (state as RegisterUiState).copy(
                    phone = (action as PhoneChanged).phone.take(11)
                )
            }

            1 -> {
                val registerUiState = state as RegisterUiState
                val code = (action as SmsCodeChanged).code
                val digits = StringBuilder()
                for (i in code.indices) {
                    val c = code[i]
                    if (Character.isDigit(c)) {
                        digits.append(c)
                    }
                }
                // For example, a1b2c3d4e5f6g7 keeps 1234567, which is then cut to 123456, so
                // smsCode never holds more than 6 digits.
                registerUiState.copy(smsCode = digits.toString().take(6))
            }

            2 -> (state as RegisterUiState).copy(password = (action as PasswordChanged).password)
            3 -> {
                (state as RegisterUiState).copy(confirmPassword = (action as ConfirmPasswordChanged).password)
            }

            else -> {
                (state as RegisterUiState).copy(isAgreed = (action as AgreementChanged).value)
            }
        }
    }
}
