package app.account;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePickerAction implements Function0<Unit> {
    public final int variant;
    /**
     * The launcher's input type must match the variant: a PickVisualMediaRequest for 0 and a
     * String for every other value.
     */
    public final ActivityResultLauncher launcher;

    public ImagePickerAction(ActivityResultLauncher launcher, int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.launcher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                break;
            default:
                this.launcher.launch("image/*");
                break;
        }
        return Unit.INSTANCE;
    }
}
