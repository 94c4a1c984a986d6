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
public final class LoginFormLambda implements kotlin.jvm.functions.Function2 {
    public final java.lang.String title;
    public final kotlin.jvm.functions.Function1 onSubmit;
    public final androidx.compose.ui.Modifier modifier;
    public final java.lang.String hint;
    public final java.lang.String value;
    public final boolean enabled;
    public final int maxLength;
    public final boolean secure;
    public final boolean loading;
    public final KeyboardOptions shape;
    public final TextFieldColors colors;
    public final kotlin.jvm.functions.Function2 content;
    public final int changed;
    public final int changed2;
    public final int defaultIndex;

    public LoginFormLambda(java.lang.String title, kotlin.jvm.functions.Function1 onSubmit, androidx.compose.ui.Modifier modifier, java.lang.String hint, java.lang.String value, boolean enabled, int maxLength, boolean secure, boolean loading, KeyboardOptions shape, TextFieldColors colors, kotlin.jvm.functions.Function2 content, int changed, int changed2, int defaultIndex) {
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

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Two masks are forwarded. Only the first gets bit 0 set (for example 4 becomes 5); the
        // second passes through unchanged.
        SettingsComponentsKt.OutlinedInputField(this.title, this.onSubmit, this.modifier, this.hint, this.value, this.enabled, this.maxLength, this.secure, this.loading, this.shape, this.colors, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaultIndex);
        return Unit.INSTANCE;
    }
}
