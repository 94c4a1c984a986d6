package app.ui.settings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Keeps the arguments of one PasswordField call for replay.
 */
public final class PasswordFieldRestartLambda implements kotlin.jvm.functions.Function2 {
    public final java.lang.String value;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final boolean passwordVisible;
    public final kotlin.jvm.functions.Function0 onToggleVisibility;
    public final java.lang.String placeholder;
    public final androidx.compose.ui.Modifier modifier;
    public final java.lang.String label;
    public final boolean enabled;
    public final int changed;
    public final int changed2;
    public final int defaultIndex;

    public PasswordFieldRestartLambda(java.lang.String value, kotlin.jvm.functions.Function1 onValueChange, boolean passwordVisible, kotlin.jvm.functions.Function0 onToggleVisibility, java.lang.String placeholder, androidx.compose.ui.Modifier modifier, java.lang.String label, boolean enabled, int changed, int changed2, int defaultIndex) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.passwordVisible = passwordVisible;
        this.onToggleVisibility = onToggleVisibility;
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.changed = changed;
        this.changed2 = changed2;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored changed value is forwarded unmodified as an ordinary argument. Only changed2
        // gets bit 0 set and serves as the composer mask.
        SettingsComponentsKt.PasswordField(this.value, this.onValueChange, this.passwordVisible, this.onToggleVisibility, this.placeholder, this.modifier, this.label, this.enabled, this.changed, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed2 | 1), this.defaultIndex);
        return Unit.INSTANCE;
    }
}
