package app.login;

import forgotpassword.FixedStateChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * variant picks the action: 0 toggles the mode, 1 logs in and 2 sends the SMS code. 3 sends
 * FixedStateChange(3), and any other value sends FixedStateChange(4).
 */
public final class LoginActionDispatcher implements Function0 {
    public final int variant;
    public final LoginViewModel viewModel;

    public LoginActionDispatcher(LoginViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.variant == 0) {
            this.viewModel.handleAction(ToggleLoginMode.instance);
        } else if (this.variant == 1) {
            this.viewModel.handleAction(LoginRequested.instance);
        } else if (this.variant == 2) {
            this.viewModel.handleAction(SendSmsCodeRequested.instance);
        } else if (this.variant == 3) {
            this.viewModel.updateState(new FixedStateChange(3));
        } else {
            this.viewModel.updateState(new FixedStateChange(4));
        }
        return Unit.INSTANCE;
    }
}
