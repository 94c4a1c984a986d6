package app.account;

import activity.ResultLauncher;
import core.UnitValue;
import functions.ComposableFunction0;
import media.Intents;
import request.IntentRequest;

/**
 * Zero-argument callback that starts an activity through the launcher. The launcher must accept
 * the input type its variant sends.
 */
public final class ImagePickerAction implements ComposableFunction0 {
    public final int variant;
    public final ResultLauncher launcher;

    public ImagePickerAction(ResultLauncher resultLauncher, int i) {
        this.variant = i;
        this.launcher = resultLauncher;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ResultLauncher resultLauncher = this.launcher;
        switch (i) {
            case 0:
                IntentRequest intentRequest = new IntentRequest();
                intentRequest.action = Intents.ACTION;
                resultLauncher.launch(intentRequest);
                break;
            default:
                resultLauncher.launch("image/*");
                break;
        }
        return UnitValue.INSTANCE;
    }
}
