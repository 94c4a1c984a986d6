package app.ui.settings;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Keeps the arguments of one QuietFormColumn call for replay. The incoming change mask is ignored
 * and the stored mask gets bit 0 set.
 */
public final class FormColumnRestartLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Arrangement.Vertical state;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl colors;
    public final int changed;
    public final int defaultIndex;

    public FormColumnRestartLambda(androidx.compose.ui.Modifier modifier, Arrangement.Vertical state, androidx.compose.runtime.internal.ComposableLambdaImpl colors, int changed, int defaultIndex) {
        this.modifier = modifier;
        this.state = state;
        this.colors = colors;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        SettingsComponentsKt.QuietFormColumn(this.modifier, this.state, (kotlin.jvm.functions.Function3) this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        return Unit.INSTANCE;
    }
}
