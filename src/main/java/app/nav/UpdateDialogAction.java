/*
 * Forwards one fixed intent to an AppUpdateViewModel each time this no-argument callback is
 * invoked: ManualCheckIntent or DismissDialogIntent, chosen by the kind given at construction.
 */
package app.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.update.AppUpdateViewModel;
import app.update.AppUpdateIntent.DismissDialogIntent;
import app.update.AppUpdateIntent.ManualCheckIntent;

public final class UpdateDialogAction implements Function0<Unit> {
    public final int kind;
    public final AppUpdateViewModel viewModel;

    /**
     * The view model comes first in the argument list, ahead of kind, which is the opposite of the
     * field order.
     */
    public UpdateDialogAction(AppUpdateViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Only kind 0 requests a manual check; every other value, including negatives, dismisses
        // the dialog.
        switch (this.kind) {
            case 0:
                this.viewModel.onAction(ManualCheckIntent.INSTANCE);
                break;
            default:
                this.viewModel.onAction(DismissDialogIntent.INSTANCE);
                break;
        }
        // Returning Unit lets the object stand wherever a Kotlin () -> Unit is expected.
        return Unit.INSTANCE;
    }
}
