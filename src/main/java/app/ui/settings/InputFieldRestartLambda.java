/*
 * Holds all twelve arguments and the masks of one OutlinedInputField call, and on invoke calls
 * OutlinedInputField again with them and the given composer. OutlinedInputField turns locked into
 * readOnly and trailingContent into the trailing icon, so a replay shows the same field state as
 * the captured call. Each instance is fixed at construction; new values need a new instance.
 */
package app.ui.settings;

import kotlin.Unit;

import androidx.compose.material3.TextFieldColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.text.KeyboardOptions;

/**
 * Keeps the arguments of one OutlinedInputField call for replay. The incoming change mask is
 * ignored.
 */
public final class InputFieldRestartLambda implements kotlin.jvm.functions.Function2 {
    public final java.lang.String value;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final androidx.compose.ui.Modifier modifier;
    public final java.lang.String label;
    public final java.lang.String placeholder;
    public final boolean enabled;
    public final int minLines;
    public final boolean singleLine;
    /**
     * Becomes readOnly in OutlinedInputField: the value stays visible but typing is not accepted.
     */
    public final boolean locked;
    public final KeyboardOptions keyboardOptions;
    public final TextFieldColors colors;
    /**
     * May be null, which leaves the field with no trailing icon.
     */
    public final kotlin.jvm.functions.Function2 trailingContent;
    /**
     * First mask; at replay it alone is forced to have bit 0 set.
     */
    public final int changed;
    /**
     * Second mask, covering the parameters that do not fit in the first.
     */
    public final int changed2;
    /**
     * Passed back as the final argument unchanged.
     */
    public final int defaultIndex;

    public InputFieldRestartLambda(java.lang.String value, kotlin.jvm.functions.Function1 onValueChange, androidx.compose.ui.Modifier modifier, java.lang.String label, java.lang.String placeholder, boolean enabled, int minLines, boolean singleLine, boolean locked, KeyboardOptions keyboardOptions, TextFieldColors colors, kotlin.jvm.functions.Function2 trailingContent, int changed, int changed2, int defaultIndex) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.minLines = minLines;
        this.singleLine = singleLine;
        this.locked = locked;
        this.keyboardOptions = keyboardOptions;
        this.colors = colors;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.changed2 = changed2;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) composerArg;
        // Two masks are forwarded. Only the first gets bit 0 set (for example 4 becomes 5); the
        // second passes through unchanged.
        SettingsComponentsKt.OutlinedInputField(this.value, this.onValueChange, this.modifier, this.label, this.placeholder, this.enabled, this.minLines, this.singleLine, this.locked, this.keyboardOptions, this.colors, this.trailingContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaultIndex);
        // Unit is returned because Function2 must yield an Object.
        return Unit.INSTANCE;
    }
}
