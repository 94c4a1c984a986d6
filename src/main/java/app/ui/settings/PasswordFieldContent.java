package app.ui.settings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Keeps the arguments of one ActionButton call for replay. The incoming change mask is ignored.
 */
public final class PasswordFieldContent implements kotlin.jvm.functions.Function2 {
    public final java.lang.String label;
    public final kotlin.jvm.functions.Function0 onValueChange;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final int changed;
    public final int defaultIndex;

    public PasswordFieldContent(java.lang.String label, kotlin.jvm.functions.Function0 onValueChange, androidx.compose.ui.Modifier modifier, boolean enabled, boolean readOnly, int changed, int defaultIndex) {
        this.label = label;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is always set on the stored mask, for example 2 becomes 3.
        SettingsComponentsKt.ActionButton(this.label, this.onValueChange, this.modifier, this.enabled, this.readOnly, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        return Unit.INSTANCE;
    }
}
