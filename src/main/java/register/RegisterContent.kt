package register

import androidx.compose.foundation.layout.FillElement
import app.state.MutableStateAction
import app.ui.settings.ActionButton
import app.ui.settings.FormSlotContent
import app.ui.settings.OutlinedInputField
import app.ui.settings.PasswordField
import app.ui.settings.PrivacyTermsText
import app.ui.settings.QuietFormColumn
import app.lambda.o0_2
import e0.x0_2
import e0.x1_2
import l1.b0_2
import app.layout.k0_2
import app.layout.p0_2
import app.layout.t_2
import app.ui.l0_2

/**
 * Kind 0 draws the form. Any other kind draws the screen wrapper, which nests a kind-0 instance
 * built from the same states.
 */
class RegisterContent(
    val viewModel: RegisterViewModel,
    val phoneState: x0_2<RegisterUiState>,
    val passwordState: x0_2<Boolean>,
    val confirmState: x0_2<Boolean>,
    val onAgreementClick: (String) -> Unit,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override
    fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // Form body: input fields, agreement row and register button.
                scope as t_2
                val composer = composerArg as e0.o_2
                val changed = (changedArg as Number).toInt()
                // 0x11 keeps bits 0 and 4. The body is bypassed only when the result is 16 (bit 4
                // set, bit 0 clear) and A() is true.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.N()
                } else {
                    val phone = phoneState.value.phone
                    composer.S(1492541308)
                    val vm = viewModel
                    val phoneChanged = composer.g(vm)
                    // The stored value from I() is reused unless g(vm) is true or it is the empty
                    // marker. Only then is a new RegisterFieldCallback made and passed to e0.
                    var phoneSlot = composer.I()
                    val emptySlot = e0.k_2.a
                    if (phoneChanged || phoneSlot === emptySlot) {
                        phoneSlot = RegisterFieldCallback(vm, 0)
                        composer.e0(phoneSlot)
                    }
                    val onPhoneChange = phoneSlot as (String) -> Unit
                    composer.s(false)
                    OutlinedInputField(
                        phone,
                        onPhoneChange,
                        null,
                        "手机号",
                        "请输入手机号码",
                        false,
                        0,
                        false,
                        false,
                        l0_2(4, 6, 19),
                        null,
                        null,
                        composer,
                        805334016,
                        0,
                        3556
                    )
                    val smsCode = phoneState.value.smsCode
                    composer.S(1492555934)
                    val smsChanged = composer.g(vm)
                    var smsSlot = composer.I()
                    if (smsChanged || smsSlot === emptySlot) {
                        smsSlot = RegisterFieldCallback(vm, 1)
                        composer.e0(smsSlot)
                    }
                    val onSmsCodeChange = smsSlot as (String) -> Unit
                    composer.s(false)
                    OutlinedInputField(
                        smsCode,
                        onSmsCodeChange,
                        null,
                        "验证码",
                        "请输入 4-6 位短信验证码",
                        false,
                        0,
                        false,
                        false,
                        l0_2(3, 6, 19),
                        null,
                        m0.f_2.b(composer, 2120321586, FormSlotContent(vm, 4, phoneState)),
                        composer,
                        805334016,
                        48,
                        1508
                    )
                    val password = phoneState.value.password
                    val passwordVisibleState = passwordState
                    val passwordVisible = passwordVisibleState.value
                    composer.S(1492597279)
                    val passwordChanged = composer.g(vm)
                    var passwordSlot = composer.I()
                    if (passwordChanged || passwordSlot === emptySlot) {
                        passwordSlot = RegisterFieldCallback(vm, 2)
                        composer.e0(passwordSlot)
                    }
                    val onPasswordChange = passwordSlot as (String) -> Unit
                    composer.s(false)
                    composer.S(1492601930)
                    var passwordToggleSlot = composer.I()
                    // Unlike the field callbacks, this slot is checked only against the empty
                    // marker. The MutableStateAction is made once and kept even if vm changes.
                    if (passwordToggleSlot === emptySlot) {
                        passwordToggleSlot = MutableStateAction(passwordVisibleState, 6)
                        composer.e0(passwordToggleSlot)
                    }
                    val onPasswordToggle = passwordToggleSlot as () -> Unit
                    composer.s(false)
                    PasswordField(
                        password,
                        onPasswordChange,
                        passwordVisible,
                        onPasswordToggle,
                        "请输入密码",
                        null,
                        "密码",
                        false,
                        6,
                        composer,
                        102263808,
                        160
                    )
                    val confirmPassword = phoneState.value.confirmPassword
                    val confirmVisibleState = confirmState
                    val confirmVisible = confirmVisibleState.value
                    composer.S(1492611846)
                    val confirmChanged = composer.g(vm)
                    var confirmSlot = composer.I()
                    if (confirmChanged || confirmSlot === emptySlot) {
                        confirmSlot = RegisterFieldCallback(vm, 3)
                        composer.e0(confirmSlot)
                    }
                    val onConfirmChange = confirmSlot as (String) -> Unit
                    composer.s(false)
                    composer.S(1492616952)
                    var confirmToggleSlot = composer.I()
                    if (confirmToggleSlot === emptySlot) {
                        // Kind 7 here against 6 for the password toggle; each is bound to its own
                        // visibility state.
                        confirmToggleSlot = MutableStateAction(confirmVisibleState, 7)
                        composer.e0(confirmToggleSlot)
                    }
                    val onConfirmToggle = confirmToggleSlot as () -> Unit
                    composer.s(false)
                    PasswordField(
                        confirmPassword,
                        onConfirmChange,
                        confirmVisible,
                        onConfirmToggle,
                        "请再次输入密码",
                        null,
                        "确认密码",
                        false,
                        0,
                        composer,
                        1600512,
                        416
                    )
                    // Agreement row: checkbox, gap and terms text.
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val verticalAlignment = q0.a_2.l
                    composer.S(693286680)
                    val rowPolicy = p0_2.a(r.i_2.a, verticalAlignment, composer)
                    composer.S(-1323940314)
                    // rowKey is read before V(). It is re-applied below only when O is true or I()
                    // no longer equals it.
                    val rowKey = composer.P
                    val rowLocals = composer.o()
                    val rowFactory = l1.i_2.b
                    val rowContent = j1.x0_2.h(fillWidth)
                    composer.V()
                    if (composer.O) {
                        composer.n(rowFactory)
                    } else {
                        composer.h0()
                    }
                    e0.q_2.N(composer, rowPolicy, l1.i_2.e)
                    e0.q_2.N(composer, rowLocals, l1.i_2.d)
                    val rowSetKey = l1.i_2.f
                    if (composer.O || composer.I() != rowKey) {
                        b0_2.t(rowKey, composer, rowKey, rowSetKey)
                    }
                    b0_2.u(0, rowContent, x1_2(composer), composer, 2058660585)
                    // Checkbox state and its callback go through the same remember-or-rebuild
                    // check as the text fields.
                    val isAgreed = phoneState.value.isAgreed
                    composer.S(-1004311969)
                    val agreedChanged = composer.g(vm)
                    var agreedSlot = composer.I()
                    if (agreedChanged || agreedSlot === emptySlot) {
                        agreedSlot = RegisterFieldCallback(vm, 4)
                        composer.e0(agreedSlot)
                    }
                    val onAgreedChange = agreedSlot as (Boolean) -> Unit
                    composer.s(false)
                    o0_2.a(isAgreed, onAgreedChange, null, false, null, null, composer, 0, 60)
                    // The same 8f value sets the gap after the checkbox and the space after the
                    // button.
                    val gap = 8f
                    val modifierCompanion = q0.i_2.a
                    f8.l_2.p(composer, androidx.compose.foundation.layout.c_2.k(modifierCompanion, gap))
                    PrivacyTermsText(
                        "我已阅读并同意",
                        "和",
                        onAgreementClick,
                        composer,
                        54
                    )
                    // Ends the row group begun before rowPolicy; it must come before the button so
                    // the button sits outside the row.
                    b0_2.x(composer, false, true, false, false)
                    composer.S(1492646388)
                    val registerChanged = composer.g(vm)
                    var registerSlot = composer.I()
                    if (registerChanged || registerSlot === emptySlot) {
                        registerSlot = RegisterCallback(vm, 0)
                        composer.e0(registerSlot)
                    }
                    val onRegister = registerSlot as () -> Unit
                    composer.s(false)
                    ActionButton(
                        "注册",
                        onRegister,
                        null,
                        phoneState.value.canSubmit(),
                        phoneState.value.isLoading,
                        composer,
                        6,
                        4
                    )
                    f8.l_2.p(composer, androidx.compose.foundation.layout.c_2.c(modifierCompanion, gap))
                }
                return Unit
            }

            else -> {
                // Screen body: padded, scrollable box holding the form column.
                val padding = scope as k0_2
                val composer = composerArg as e0.o_2
                val changed = (changedArg as Number).toInt()
                // If bits 1 to 2 are clear, 4 or 2 is added depending on g(padding). For example,
                // changed 16 with g false gives 18, and 18 & 0x13 = 18, so the body is bypassed if
                // A() is true. changed 0 gives 2, which never matches.
                if ((0x13 and (if ((changed and 6) == 0) changed or (if (!composer.g(padding)) 2 else 4) else changed)) == 18 && composer.A()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.i(
                        f8.d_2.c0(
                            androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.c, padding),
                            f8.d_2.R(composer)
                        ),
                        24f,
                        0.0f,
                        2
                    )
                    val contentAlignment = q0.a_2.f
                    composer.S(733328855)
                    val boxPolicy = r.n_2.c(contentAlignment, false, composer)
                    composer.S(-1323940314)
                    val boxKey = composer.P
                    val boxLocals = composer.o()
                    val boxFactory = l1.i_2.b
                    val boxContent = j1.x0_2.h(modifier)
                    composer.V()
                    if (composer.O) {
                        composer.n(boxFactory)
                    } else {
                        composer.h0()
                    }
                    e0.q_2.N(composer, boxPolicy, l1.i_2.e)
                    e0.q_2.N(composer, boxLocals, l1.i_2.d)
                    val boxSetKey = l1.i_2.f
                    if (composer.O || composer.I() != boxKey) {
                        b0_2.t(boxKey, composer, boxKey, boxSetKey)
                    }
                    b0_2.u(0, boxContent, x1_2(composer), composer, 2058660585)
                    // The column's content is a fresh kind-0 RegisterContent sharing every state
                    // holder, so the form and the wrapper read the same values.
                    QuietFormColumn(
                        null,
                        r.f_2(16f),
                        m0.f_2.b(
                            composer,
                            -732501027,
                            RegisterContent(viewModel, phoneState, passwordState, confirmState, onAgreementClick, 0)
                        ),
                        composer,
                        432,
                        1
                    )
                    b0_2.x(composer, false, true, false, false)
                }
                return Unit
            }
        }
    }
}
