package app.ui.settings;

import core.UnitValue;

import input.TextFieldColors;

import runtime.Composer;
import runtime.ComposerUtilsKt;

import app.ui.KeyboardOptions;

/**
 * Keeps the arguments of one OutlinedInputField call for replay. The incoming change mask is
 * ignored.
 */
public final class LoginFormLambda implements functions.ComposableFunction2 {
    public final java.lang.String title;
    public final functions.ComposableFunction1 onSubmit;
    public final ui.Modifier2 modifier;
    public final java.lang.String hint;
    public final java.lang.String value;
    public final boolean enabled;
    public final int maxLength;
    public final boolean secure;
    public final boolean loading;
    public final KeyboardOptions shape;
    public final TextFieldColors colors;
    public final functions.ComposableFunction2 content;
    public final int changed;
    public final int changed2;
    public final int defaultIndex;

    public LoginFormLambda(java.lang.String title, functions.ComposableFunction1 onSubmit, ui.Modifier2 modifier, java.lang.String hint, java.lang.String value, boolean enabled, int maxLength, boolean secure, boolean loading, KeyboardOptions shape, TextFieldColors colors, functions.ComposableFunction2 content, int changed, int changed2, int defaultIndex) {
        this.title = title;
        this.onSubmit = onSubmit;
        this.modifier = modifier;
        this.hint = hint;
        this.value = value;
        this.enabled = enabled;
        this.maxLength = maxLength;
        this.secure = secure;
        this.loading = loading;
        this.shape = shape;
        this.colors = colors;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
        this.defaultIndex = defaultIndex;
    }

    @Override // functions.ComposableFunction2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Two masks are forwarded. Only the first gets bit 0 set (for example 4 becomes 5); the
        // second passes through unchanged.
        SettingsComponentsKt.OutlinedInputField(this.title, this.onSubmit, this.modifier, this.hint, this.value, this.enabled, this.maxLength, this.secure, this.loading, this.shape, this.colors, this.content, composer, ComposerUtilsKt.updateChangedFlags(this.changed | 1), ComposerUtilsKt.updateChangedFlags(this.changed2), this.defaultIndex);
        return UnitValue.INSTANCE;
    }
}
