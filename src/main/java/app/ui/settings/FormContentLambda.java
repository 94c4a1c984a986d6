package app.ui.settings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Keeps the arguments of one PasswordField call for replay.
 */
public final class FormContentLambda implements kotlin.jvm.functions.Function2 {
    public final java.lang.String title;
    public final kotlin.jvm.functions.Function1 onAction;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final java.lang.String subtitle;
    public final androidx.compose.ui.Modifier modifier;
    public final java.lang.String actionLabel;
    public final boolean loading;
    public final int changed;
    public final int changed2;
    public final int defaultIndex;

    public FormContentLambda(java.lang.String title, kotlin.jvm.functions.Function1 onAction, boolean enabled, kotlin.jvm.functions.Function0 onClick, java.lang.String subtitle, androidx.compose.ui.Modifier modifier, java.lang.String actionLabel, boolean loading, int changed, int changed2, int defaultIndex) {
        this.title = title;
        this.onAction = onAction;
        this.enabled = enabled;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.actionLabel = actionLabel;
        this.loading = loading;
        this.changed = changed;
        this.changed2 = changed2;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored changed value is forwarded unmodified as an ordinary argument. Only changed2
        // gets bit 0 set and serves as the composer mask.
        SettingsComponentsKt.PasswordField(this.title, this.onAction, this.enabled, this.onClick, this.subtitle, this.modifier, this.actionLabel, this.loading, this.changed, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed2 | 1), this.defaultIndex);
        return Unit.INSTANCE;
    }
}
