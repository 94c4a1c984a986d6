/*
 * Turns one view-model call into a zero-argument Kotlin function, so the same class can be passed
 * wherever a () -> Unit handler is expected, such as onClick or onDismissRequest. The variant and
 * view model are fixed at construction and read on each invoke, which dispatches through one
 * switch and returns Unit. The account tab builds instances with variants 1, 2 and 3 for the
 * delete button and its dialog, and the profile edit screen uses variant 0 for saving.
 */
package app.account;

import forgotpassword.FixedStateChange;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a view model. Variants 0 to 3 pass a fixed action to
 * handleAction. Variants 4 to 7 send a FixedStateChange with a fixed code, and any other variant
 * sends code 12.
 */
public final class AccountCallback implements Function0<Unit> {
    /**
     * Not checked at construction; it is read only when invoke runs.
     */
    public final int variant;
    public final AccountViewModel viewModel;

    public AccountCallback(AccountViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Each call reaches the view model exactly once before Unit is returned.
        switch (this.variant) {
            case 0:
                this.viewModel.handleAction(SaveAction.INSTANCE);
                break;
            case 1:
                this.viewModel.handleAction(ShowDeleteConfirmAction.INSTANCE);
                break;
            case 2:
                this.viewModel.handleAction(DismissDeleteConfirmAction.INSTANCE);
                break;
            case 3:
                this.viewModel.handleAction(ConfirmDeleteAccountAction.INSTANCE);
                break;
            case 4:
                this.viewModel.updateState(new FixedStateChange(13));
                break;
            case 5:
                this.viewModel.updateState(new FixedStateChange(11));
                break;
            case 6:
                this.viewModel.updateState(new FixedStateChange(14));
                break;
            case 7:
                this.viewModel.updateState(new FixedStateChange(15));
                break;
            default:
                this.viewModel.updateState(new FixedStateChange(12));
                break;
        }
        return Unit.INSTANCE;
    }
}
