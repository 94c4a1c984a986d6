package app.ui.settings;

import core.UnitValue;

import runtime.Composer;
import runtime.ComposerUtilsKt;

/**
 * Keeps the arguments of one SettingsItem call so it can be replayed later. The incoming change
 * mask is ignored.
 */
public final class AuthFieldContent implements functions.ComposableFunction2 {
    public final ui.Modifier2 modifier;
    public final java.lang.String label;
    public final java.lang.String placeholder;
    public final functions.TriFunction visualTransformation;
    public final int changed;
    public final int defaultIndex;
    public final functions.ComposableFunction0 onClick;

    public AuthFieldContent(functions.ComposableFunction0 onClick, ui.Modifier2 modifier, java.lang.String label, java.lang.String placeholder, functions.TriFunction visualTransformation, int changed, int defaultIndex) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.visualTransformation = visualTransformation;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // functions.ComposableFunction2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is always set on the stored mask before forwarding. For example, changed 6 becomes
        // 7.
        SettingsComponentsKt.SettingsItem(this.onClick, this.modifier, this.label, this.placeholder, this.visualTransformation, composer, ComposerUtilsKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        return UnitValue.INSTANCE;
    }
}
