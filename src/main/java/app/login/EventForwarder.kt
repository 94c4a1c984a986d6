/*
 * Forwards a single value to the login view model, building the action or error state that kind
 * selects.
 */
package app.login

import app.article.ui.ErrorStateMapper

class EventForwarder(
  val target: LoginViewModel,
  val kind: Int
) : (Any?) -> Unit {
  override fun invoke(newValue: Any?) {
    // Kinds 0 to 2 expect a String, 3 a Boolean and all others a Throwable; any other type throws
    // ClassCastException. Kind 4 and the fallback differ only in the second mapper argument.
    when (kind) {
      0 -> target.handleAction(PhoneChangedEvent(newValue as String))
      1 -> target.handleAction(PasswordChangedEvent(newValue as String))
      2 -> target.handleAction(SmsCodeChangedEvent(newValue as String))
      3 -> target.handleAction(AgreedChanged(newValue as Boolean))
      4 -> target.updateState(ErrorStateMapper(newValue as Throwable, 8))
      else -> target.updateState(ErrorStateMapper(newValue as Throwable, 9))
    }
  }
}
