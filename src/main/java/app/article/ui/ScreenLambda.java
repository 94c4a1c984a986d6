package app.article.ui;

import app.article.detail.ArticleScreensKt;
import app.competition.detail.CompetitionDetailViewModel;
import app.competition.detail.CompetitionDetailScreenKt;
import app.update.screen.UpdateScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * One class for three screen calls; the chosen constructor fixes kind, and kind picks which call
 * invoke makes.
 */
public final class ScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int modifier;
    public final Object argument;
    public final kotlin.jvm.functions.Function0 state;
    public final Object extra;

    /**
     * The final int argument of this and the next constructor is not stored.
     */
    public ScreenLambda(int modifier, String argument, kotlin.jvm.functions.Function0 state, ArticleViewModel viewModel, int dummy) {
        this.kind = 0;
        this.modifier = modifier;
        this.argument = argument;
        this.state = state;
        this.extra = viewModel;
    }

    public ScreenLambda(int modifier, kotlin.jvm.functions.Function0 state, kotlin.jvm.functions.Function3 content, CompetitionDetailViewModel viewModel, int dummy) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = state;
        this.argument = content;
        this.extra = viewModel;
    }

    /**
     * modifier is later passed to updateChangedFlags with bit 0 set, so 4 becomes 5.
     */
    public ScreenLambda(String argument, String extra, kotlin.jvm.functions.Function0 state, int modifier) {
        this.kind = 2;
        this.argument = argument;
        this.extra = extra;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer;
        switch (kind) {
            case 0:
                // The Integer cast throws unless changedObj is an Integer; its value is otherwise
                // unused.
                composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // Kinds 0 and 1 pass fixed values to updateChangedFlags; only kind 2 derives the value from
                // modifier.
                int i = RecomposeScopeImplKt.updateChangedFlags(49);
                ArticleScreensKt.ArticleDetailScreen(modifier, (String) argument, state, (ArticleViewModel) extra, composer, i);
                break;
            case 1:
                composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int j = RecomposeScopeImplKt.updateChangedFlags(1);
                CompetitionDetailScreenKt.CompetitionDetailScreen(modifier, state, (kotlin.jvm.functions.Function3) argument, (CompetitionDetailViewModel) extra, composer, j);
                break;
            default:
                composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int val = RecomposeScopeImplKt.updateChangedFlags(modifier | 1);
                UpdateScreenKt.clickableInfoRow((String) argument, (String) extra, state, composer, val);
                break;
        }
        return Unit.INSTANCE;
    }
}
