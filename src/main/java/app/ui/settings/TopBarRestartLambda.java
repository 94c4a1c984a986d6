package app.ui.settings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Keeps the arguments of one TopBar call so it can be replayed later. The incoming change
 * mask is ignored.
 */
public final class TopBarRestartLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final java.lang.String title;
    public final java.lang.String subtitle;
    public final kotlin.jvm.functions.Function3 actions;
    public final int changed;
    public final int defaultIndex;
    public final kotlin.jvm.functions.Function0 onBack;

    public TopBarRestartLambda(kotlin.jvm.functions.Function0 onBack, androidx.compose.ui.Modifier modifier, java.lang.String title, java.lang.String subtitle, kotlin.jvm.functions.Function3 actions, int changed, int defaultIndex) {
        this.onBack = onBack;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is always set on the stored mask before forwarding. For example, changed 6 becomes
        // 7.
        SettingsComponentsKt.TopBar(this.onBack, this.modifier, this.title, this.subtitle, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        return Unit.INSTANCE;
    }
}
