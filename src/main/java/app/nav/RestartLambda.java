/*
 * Re-runs one of two composables with the receiver it captured, using the Composer passed as the
 * first invoke argument. The kind set at construction picks the composable: AppNavHost for a
 * WindowSizeClass or SessionItem for a CompetitionSession. The call returns Unit, as a Function2
 * restart lambda must.
 */
package app.nav;

import com.obbedex.referee.data.remote.dto.CompetitionSession;

import androidx.compose.material3.windowsizeclass.WindowSizeClass;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.competition.detail.CompetitionDetailItemsKt;

public final class RestartLambda implements Function2<Object, Object, Unit> {
    public final int kind;
    public final Object receiver;

    public RestartLambda(int flags, int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Unit invoke(Object composerArg, Object changed) {
        // Kind 0 expects a WindowSizeClass receiver; any other kind expects a CompetitionSession. A
        // mismatched receiver throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                WindowSizeClass windowSizeClass = (WindowSizeClass) receiver;
                Composer composer = (Composer) composerArg;
                // Both branches take their changed flags from updateChangedFlags(1), not from the
                // second invoke argument, so the composable receives the same flags whatever the
                // caller passes there.
                AppNavHostKt.AppNavHost(windowSizeClass, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                CompetitionSession competitionSession = (CompetitionSession) receiver;
                Composer sessionComposer = (Composer) composerArg;
                CompetitionDetailItemsKt.SessionItem(competitionSession, sessionComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
