package app.article.ui;

import app.article.detail.Preconditions;
import app.competition.detail.CompetitionDetailViewModel;
import app.competition.screen.ListUtilsKt;
import app.update.screen.UpdateScreenKt;

import e0.o_2;
import e0.q_2;

import h6.v_2;

/**
 * One class for three screen calls; the chosen constructor fixes kind, and kind picks which call
 * invoke makes.
 */
public final class ScreenLambda implements t6.e_2 {
    public final int kind;
    public final int modifier;
    public final Object argument;
    public final t6.a_2 state;
    public final Object extra;

    /**
     * The final int argument of this and the next constructor is not stored.
     */
    public ScreenLambda(int modifier, String argument, t6.a_2 state, ArticleViewModel viewModel, int dummy) {
        this.kind = 0;
        this.modifier = modifier;
        this.argument = argument;
        this.state = state;
        this.extra = viewModel;
    }

    public ScreenLambda(int modifier, t6.a_2 state, t6.f_2 content, CompetitionDetailViewModel viewModel, int dummy) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = state;
        this.argument = content;
        this.extra = viewModel;
    }

    /**
     * modifier is later passed to q_2.P with bit 0 set, so 4 becomes 5.
     */
    public ScreenLambda(String argument, String extra, t6.a_2 state, int modifier) {
        this.kind = 2;
        this.argument = argument;
        this.extra = extra;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        o_2 composer;
        switch (kind) {
            case 0:
                // The Integer cast throws unless changedObj is an Integer; its value is otherwise
                // unused.
                composer = (o_2) composerObj;
                ((Integer) changedObj).getClass();
                // Kinds 0 and 1 pass fixed values to q_2.P; only kind 2 derives the value from
                // modifier.
                int i = q_2.P(49);
                Preconditions.ArticleScreen(modifier, (String) argument, state, (ArticleViewModel) extra, composer, i);
                break;
            case 1:
                composer = (o_2) composerObj;
                ((Integer) changedObj).getClass();
                int j = q_2.P(1);
                ListUtilsKt.ScoringScreen(modifier, state, (t6.f_2) argument, (CompetitionDetailViewModel) extra, composer, j);
                break;
            default:
                composer = (o_2) composerObj;
                ((Integer) changedObj).getClass();
                int val = q_2.P(modifier | 1);
                UpdateScreenKt.clickableInfoRow((String) argument, (String) extra, state, composer, val);
                break;
        }
        return v_2.a;
    }
}
