/*
 * Holds the values of one ActionButton call and, when invoked with a composer, calls ActionButton
 * again with the same text, click handler, modifier, flags, mask and defaultIndex. Each call
 * builds a new instance, and all fields are final, so a replay always repeats the captured values.
 */
package app.ui.settings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Keeps the arguments of one ActionButton call for replay. The incoming change mask is ignored.
 */
public final class ActionButtonRestartLambda implements kotlin.jvm.functions.Function2 {
    public final java.lang.String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    /**
     * The caller's mask, stored raw and adjusted only at replay.
     */
    public final int changed;
    /**
     * Returned to ActionButton as its last argument without change.
     */
    public final int defaultIndex;

    public ActionButtonRestartLambda(java.lang.String text, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, boolean loading, int changed, int defaultIndex) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        Composer composer = (Composer) composerArg;
        // Bit 0 is always set on the stored mask, for example 2 becomes 3.
        SettingsComponentsKt.ActionButton(this.text, this.onClick, this.modifier, this.enabled, this.loading, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        // Function2 must return an Object, so Unit is returned on every replay.
        return Unit.INSTANCE;
    }
}
