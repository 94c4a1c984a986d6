package app.nav;

import h6.v_2;

import app.update2.AppUpdateViewModel;
import app.update2.AppUpdateIntent.DismissDialogIntent;
import app.update2.AppUpdateIntent.ManualCheckIntent;

public final class SelectAction implements t6.a_2 {
    public final int kind;
    public final AppUpdateViewModel navigator;

    public SelectAction(AppUpdateViewModel appUpdateViewModel, int i) {
        this.kind = i;
        this.navigator = appUpdateViewModel;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 requests a manual check; every other value, including negatives, dismisses
        // the dialog.
        switch (this.kind) {
            case 0:
                this.navigator.onAction(ManualCheckIntent.INSTANCE);
                break;
            default:
                this.navigator.onAction(DismissDialogIntent.INSTANCE);
                break;
        }
        return v_2.a;
    }
}
