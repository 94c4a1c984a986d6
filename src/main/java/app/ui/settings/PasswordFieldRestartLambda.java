/*
 * Holds the arguments of one PasswordField call and, on invoke, calls PasswordField again with
 * them and the given composer. PasswordField masks the text unless passwordVisible is true and
 * puts a toggle button calling onToggleVisibility at its end, so a replay shows the field in the
 * visibility captured here. The fields are final; a changed visibility reaches the screen only
 * through a new call.
 */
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
    /**
     * True shows the text plainly; false applies PasswordVisualTransformation.
     */
    public final boolean passwordVisible;
    public final kotlin.jvm.functions.Function0 onToggleVisibility;
    public final java.lang.String placeholder;
    public final androidx.compose.ui.Modifier modifier;
    public final java.lang.String label;
    public final boolean enabled;
    /**
     * ImeAction is an inline value class over Int, so its raw int is stored here.
     */
    public final int imeAction;
    public final int changed;
    /**
     * Forwarded last, after the adjusted mask, without change.
     */
    public final int defaultIndex;

    public PasswordFieldRestartLambda(java.lang.String value, kotlin.jvm.functions.Function1 onValueChange, boolean passwordVisible, kotlin.jvm.functions.Function0 onToggleVisibility, java.lang.String placeholder, androidx.compose.ui.Modifier modifier, java.lang.String label, boolean enabled, int imeAction, int changed, int defaultIndex) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.passwordVisible = passwordVisible;
        this.onToggleVisibility = onToggleVisibility;
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.imeAction = imeAction;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        // A first argument that is not a Composer throws ClassCastException.
        Composer composer = (Composer) composerArg;
        // The stored imeAction value is forwarded unmodified as an ordinary argument. Only changed
        // gets bit 0 set and serves as the composer mask.
        SettingsComponentsKt.PasswordField(this.value, this.onValueChange, this.passwordVisible, this.onToggleVisibility, this.placeholder, this.modifier, this.label, this.enabled, this.imeAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        return Unit.INSTANCE;
    }
}
