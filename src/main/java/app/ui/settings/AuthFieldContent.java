package app.ui.settings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Keeps the arguments of one TopBar call so it can be replayed later. The incoming change
 * mask is ignored.
 */
public final class AuthFieldContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final java.lang.String label;
    public final java.lang.String placeholder;
    public final kotlin.jvm.functions.Function3 visualTransformation;
    public final int changed;
    public final int defaultIndex;
    public final kotlin.jvm.functions.Function0 onClick;

    public AuthFieldContent(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, java.lang.String label, java.lang.String placeholder, kotlin.jvm.functions.Function3 visualTransformation, int changed, int defaultIndex) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.visualTransformation = visualTransformation;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is always set on the stored mask before forwarding. For example, changed 6 becomes
        // 7.
        SettingsComponentsKt.TopBar(this.onClick, this.modifier, this.label, this.placeholder, this.visualTransformation, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        return Unit.INSTANCE;
    }
}
