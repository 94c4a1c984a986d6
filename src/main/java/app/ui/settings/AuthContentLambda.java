package app.ui.settings;

import app.layout.PasswordState;

import core.UnitValue;

import runtime.Composer;
import runtime.ComposerUtilsKt;

/**
 * Keeps the arguments of one SectionColumn call for replay. The incoming change mask is ignored
 * and the stored mask gets bit 0 set.
 */
public final class AuthContentLambda implements functions.ComposableFunction2 {
    public final ui.Modifier2 modifier;
    public final PasswordState state;
    public final composable.ComposableLambdaImpl colors;
    public final int changed;
    public final int defaultIndex;

    public AuthContentLambda(ui.Modifier2 modifier, PasswordState state, composable.ComposableLambdaImpl colors, int changed, int defaultIndex) {
        this.modifier = modifier;
        this.state = state;
        this.colors = colors;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // functions.ComposableFunction2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        SettingsComponentsKt.SectionColumn(this.modifier, this.state, this.colors, composer, ComposerUtilsKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        return UnitValue.INSTANCE;
    }
}
