/*
 * Packs four different composable calls into one Function2 type: the branch number chosen at
 * construction selects the callee, and arg0 and arg1 hold that callee's two arguments. invoke
 * casts the stored arguments to the types the branch needs, forwards the composer it receives and
 * returns Unit. changedArg is not read; each branch passes a fixed value through
 * updateChangedFlags instead.
 */
package app.ui.settings;

import ui.components.CompetitionEventCardKt;

import kotlin.Unit;

import androidx.navigation.NavBackStackEntry;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.CompetitionCalendarKt;

import app.account.ProfileEditScreenKt;

import com.obbedex.referee.data.remote.dto.Competition;

public final class SwitchableActionLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 calls StatusText, 1 CompetitionItem, 2 ProfileEditScreen, and any other value falls
     * through to InfoRow.
     */
    public final int branch;
    /**
     * Their types must fit the branch, for example a Competition and a Function0 for branch 1, or
     * the casts in invoke throw ClassCastException.
     */
    public final java.lang.Object arg0;
    public final java.lang.Object arg1;

    public SwitchableActionLambda(int flags, int branch, java.lang.Object arg0, java.lang.Object arg1) {
        this.branch = branch;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        switch (this.branch) {
            case 0:
                java.lang.String text = (java.lang.String) this.arg0;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.arg1;
                Composer composer = (Composer) composerArg;
                // Branch 0 and the default branch pass 7 to updateChangedFlags, while branches 1
                // and 2 pass 1.
                SettingsComponentsKt.StatusText(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 1:
                Competition competition = (Competition) this.arg0;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.arg1;
                Composer composer2 = (Composer) composerArg;
                CompetitionEventCardKt.CompetitionItem(competition, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.arg0;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.arg1;
                Composer composer3 = (Composer) composerArg;
                ProfileEditScreenKt.ProfileEditScreen(onBack, navBackStackEntry, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                java.lang.String label = (java.lang.String) this.arg0;
                java.lang.String value = (java.lang.String) this.arg1;
                Composer composer4 = (Composer) composerArg;
                CompetitionCalendarKt.InfoRow(label, value, composer4, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
        }
        return Unit.INSTANCE;
    }
}
