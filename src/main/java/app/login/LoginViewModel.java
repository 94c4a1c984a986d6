/*
 * View model for login. initialState builds an empty LoginState, and handleAction maps each
 * LoginAction to a state change through updateState or to a job started by BaseViewModel.launch.
 * The SMS-code and login requests read the current state and launch a RefereeSuspendAction with an
 * EventForwarder and a LoginActionDispatcher.
 */
package app.login;

import forgotpassword.FixedStateChange;

import kotlin.NoWhenBranchMatchedException;

import app.update.BaseViewModel;
import app.update.UiState;

public final class LoginViewModel extends BaseViewModel {
    @Override
    public final UiState initialState() {
        return new LoginState("", "", "", true, false, false, false, 0, null);
    }

    public final void handleAction(LoginAction action) {
        if (action instanceof PhoneChangedEvent) {
            // The second FieldUpdate argument pairs an index with the action type: 0 phone, 1
            // password, 2 SMS code, 3 agreed.
            updateState(new FieldUpdate(action, 0));
            return;
        }
        if (action instanceof PasswordChangedEvent) {
            updateState(new FieldUpdate(action, 1));
            return;
        }
        if (action instanceof SmsCodeChangedEvent) {
            updateState(new FieldUpdate(action, 2));
            return;
        }
        if (action instanceof AgreedChanged) {
            updateState(new FieldUpdate(action, 3));
            return;
        }
        if (action instanceof ToggleLoginMode) {
            updateState(new FixedStateChange(5));
            return;
        }
        if (action instanceof SendSmsCodeRequested) {
            // The phone comes from the current state, since SendSmsCodeRequested is a singleton
            // that carries no data.
            String phone = ((LoginState) getUiState().getValue()).phone;
            // The code is only requested for an 11-digit phone number
            if (phone.length() == 11) {
                BaseViewModel.launch(this, new RefereeSuspendAction(this, phone, null, 1), null, new EventForwarder(this, 5), new LoginActionDispatcher(this, 3), 2);
                return;
            }
            // Other lengths are ignored, e.g. a 10-character phone launches nothing and leaves the
            // state unchanged.
            return;
        }
        if (!(action instanceof LoginRequested)) {
            if (!(action instanceof ClearError)) {
                // Any action without a branch above throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            updateState(new FixedStateChange(6));
            return;
        }
        LoginState state = (LoginState) getUiState().getValue();
        // Without agreement, FixedStateChange(7) is sent and no login starts. With agreement,
        // login starts only when isReadyToLogin() holds; otherwise nothing happens.
        if (!state.agreed) {
            updateState(new FixedStateChange(7));
        } else if (state.isReadyToLogin()) {
            // RefereeSuspendAction variant 0 receives the whole state snapshot.
            // LoginActionDispatcher variant 4 sends FixedStateChange(4).
            BaseViewModel.launch(this, new RefereeSuspendAction(this, state, null, 0), null, new EventForwarder(this, 4), new LoginActionDispatcher(this, 4), 2);
        }
    }
}
