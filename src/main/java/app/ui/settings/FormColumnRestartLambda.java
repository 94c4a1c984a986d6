/*
 * Holds the modifier, arrangement, content and masks of one FormColumn call, and on invoke calls
 * FormColumn again with them and the given composer. The fields are final, so every replay repeats
 * the same arguments.
 */
package app.ui.settings;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Keeps the arguments of one FormColumn call for replay. The incoming change mask is ignored
 * and the stored mask gets bit 0 set.
 */
public final class FormColumnRestartLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Arrangement.Vertical verticalArrangement;
    /**
     * Kept as a ComposableLambdaImpl and cast to Function3 only at replay, to match FormColumn's
     * column-scoped content parameter.
     */
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final int changed;
    public final int defaultIndex;

    public FormColumnRestartLambda(androidx.compose.ui.Modifier modifier, Arrangement.Vertical verticalArrangement, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed, int defaultIndex) {
        this.modifier = modifier;
        this.verticalArrangement = verticalArrangement;
        this.content = content;
        this.changed = changed;
        this.defaultIndex = defaultIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        // A non-Composer first argument throws ClassCastException here.
        Composer composer = (Composer) composerArg;
        // Arguments keep FormColumn's order, with the composer placed just before the mask and
        // defaultIndex.
        SettingsComponentsKt.FormColumn(this.modifier, this.verticalArrangement, (kotlin.jvm.functions.Function3) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultIndex);
        // Function2 needs an Object result, so Unit is returned each time.
        return Unit.INSTANCE;
    }
}
