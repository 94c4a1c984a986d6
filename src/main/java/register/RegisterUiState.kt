/*
 * Holds the immutable state of the register screen, with defaults that describe an empty form;
 * changes are made through copy.
 */
package register

import app.update.UiState

data class RegisterUiState(
    val phone: String = "",
    val smsCode: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val isAgreed: Boolean = false,
    val isLoading: Boolean = false,
    val isSendingCode: Boolean = false,
    val countdown: Int = 0,
    val showPrivacyDialog: Boolean = false,
    val showAgreementDialog: Boolean = false,
    val errorMessage: String? = null
) : UiState {
    /**
     * For example, an 11-character phone, code 1234, password abc123 in both fields, agreement
     * given and no loading gives true; a 7-digit code or a 5-character password gives false.
     */
    fun canSubmit(): Boolean =
            phone.length == 11 &&
            smsCode.length >= 4 &&
            smsCode.length < 7 &&
            password.length >= 6 &&
            password == confirmPassword &&
            confirmPassword.isNotBlank() &&
            isAgreed &&
            !isLoading
}
