package app.login

/** Copies one edited field of [action] into the login state; [field] 0 to 3 picks which. */
class FieldUpdate(private val action: Any?, private val field: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (field) {
        0 -> (state as LoginState).copy(phone = (action as PhoneChangedEvent).phone)
        1 -> (state as LoginState).copy(password = (action as PasswordChangedEvent).password)
        2 -> (state as LoginState).copy(smsCode = (action as SmsCodeChangedEvent).code)
        else -> (state as LoginState).copy(agreed = (action as AgreedChanged).agreed)
    }
}
