/*
 * A composable lambda that calls one of three screens with captured arguments, chosen by kind.
 * Kind 0 shows the article detail screen, kind 1 the competition detail screen and kind 2 a
 * clickable info row. Every branch first checks that changedObj is an Integer, then passes the
 * composer and flags from updateChangedFlags, and returns Unit.
 */
package app.article.ui;

import app.article.detail.ArticleScreensKt;
import app.competition.detail.CompetitionDetailViewModel;
import app.competition.detail.CompetitionDetailScreenKt;
import app.update.screen.UpdateScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds the article id for kind 0, the competition id for kind 1 and the caller's changed
     * flags for kind 2.
     */
    public final int number;
    /**
     * Holds the title for kinds 0 and 2 and the score callback for kind 1; extra holds the view
     * model for kinds 0 and 1 and the value text for kind 2.
     */
    public final Object argument;
    public final kotlin.jvm.functions.Function0 callback;
    public final Object extra;

    /**
     * Kind 0 passes articleId, title, onBack and viewModel to ArticleDetailScreen in that order.
     */
    public ScreenLambda(int articleId, String title, kotlin.jvm.functions.Function0 onBack, ArticleViewModel viewModel, int changed) {
        this.kind = 0;
        this.number = articleId;
        this.argument = title;
        this.callback = onBack;
        this.extra = viewModel;
    }

    /**
     * Kind 1 stores onScore in argument and casts it back to Function3 when it calls
     * CompetitionDetailScreen.
     */
    public ScreenLambda(int competitionId, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function3 onScore, CompetitionDetailViewModel viewModel, int changed) {
        this.kind = 1;
        this.number = competitionId;
        this.callback = onBack;
        this.argument = onScore;
        this.extra = viewModel;
    }

    /**
     * changed is kept in number and later passed to updateChangedFlags with bit 0 set, so 4 becomes 5.
     */
    public ScreenLambda(String title, String value, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.kind = 2;
        this.argument = title;
        this.extra = value;
        this.callback = onClick;
        this.number = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer;
        switch (kind) {
            case 0:
                // The cast on the next line discards its result, so a non-Integer changedObj
                // throws ClassCastException before anything is drawn.
                composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // Kinds 0 and 1 pass fixed values to updateChangedFlags; only kind 2 derives the value from
                // number.
                int i = RecomposeScopeImplKt.updateChangedFlags(49);
                ArticleScreensKt.ArticleDetailScreen(number, (String) argument, callback, (ArticleViewModel) extra, composer, i);
                break;
            case 1:
                composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int j = RecomposeScopeImplKt.updateChangedFlags(1);
                CompetitionDetailScreenKt.CompetitionDetailScreen(number, callback, (kotlin.jvm.functions.Function3) argument, (CompetitionDetailViewModel) extra, composer, j);
                break;
            default:
                composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // OR with 1 sets only bit 0, so a number that is already odd, such as 5, stays 5.
                int val = RecomposeScopeImplKt.updateChangedFlags(number | 1);
                UpdateScreenKt.clickableInfoRow((String) argument, (String) extra, callback, composer, val);
                break;
        }
        return Unit.INSTANCE;
    }
}
