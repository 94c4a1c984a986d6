/*
 * Draws a top bar in one of three variants chosen by kind. Variant 0 titles an article, variant 1
 * titles a competition detail screen and adds action content built from ScoreScreenContent, and
 * the default variant shows a registration's real name and subtitle with content built from
 * ArticleContentComposable. Each variant reads its title from the current value of a captured
 * state holder. It passes the shared state as TopBar's first argument. invoke always returns
 * v_2.a.
 */
package app.article.ui;

import app.competition.CountingScoringUiState;
import app.competition.detail.CompetitionDetailUiState;
import app.competition.detail.CompetitionDetailViewModel;
import app.ui.settings.SettingsComponentsKt;

import com.obbedex.referee.data.remote.dto.Competition;
import com.obbedex.referee.data.remote.dto.CompetitionRegistration;

import e0.m2_2;
import e0.o_2;
import e0.x0_2;

import h6.v_2;

public final class CompetitionLambda implements t6.e_2 {
    /**
     * Chooses the branch in invoke. The four-argument constructor takes any kind from its caller,
     * and the three-argument one always sets 2; any value other than 0 or 1 runs the default
     * branch.
     */
    public final int kind;
    public final m2_2 viewModel;
    public final t6.a_2 state;
    /**
     * Cast in invoke according to kind, so a value of the wrong type fails with ClassCastException
     * only when the bar is drawn.
     */
    public final Object argument;

    /**
     * argument must match kind: a String fallback title for 0, a CompetitionDetailViewModel for 1.
     */
    public CompetitionLambda(t6.a_2 state, x0_2 viewModel, Object argument, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    /**
     * In this variant articleScope is read in invoke as the holder of a CountingScoringUiState,
     * while viewModel is handed to ArticleContentComposable.
     */
    public CompetitionLambda(t6.a_2 state, x0_2 articleScope, x0_2 viewModel) {
        this.kind = 2;
        this.state = state;
        this.argument = articleScope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        o_2 composer = (o_2) composerObj;
        switch (kind) {
            case 0:
                // When the low two bits of changed are 2 (for example 6, binary 110) and
                // composer.A() returns true, N() is called and no top bar is drawn.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.A()) {
                    composer.N();
                } else {
                    String title = ((ArticleState) viewModel.getValue()).title;
                    String fallback = (String) argument;
                    // An empty state title falls back to the argument, and an empty argument falls
                    // back to a fixed default. For example, a title of "" with a fallback of ""
                    // gives the default, and a title of "" with a fallback of "News" gives "News".
                    if (title.length() == 0) {
                        title = fallback.length() == 0 ? "文章详情" : fallback;
                    }
                    SettingsComponentsKt.TopBar(state, null, title, null, null, composer, 0, 26);
                }
                break;
            case 1:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.A()) {
                    composer.N();
                } else {
                    // The competition name becomes the title. When the competition or its name is
                    // null, the fixed default title is kept.
                    Competition comp = ((CompetitionDetailUiState) ((x0_2) viewModel).getValue()).competition;
                    String title = "比赛详情";
                    if (comp != null) {
                        String n = comp.getName();
                        if (n != null) {
                            title = n;
                        }
                    }
                    // Wraps a ScoreScreenContent for the detail view model and this state holder
                    // into the content passed as TopBar's fifth argument.
                    m0.a_2 composableLambdaImpl = m0.f_2.b(
                            composer,
                            1983409899,
                            new ScoreScreenContent((CompetitionDetailViewModel) argument, (x0_2) viewModel, 1)
                    );
                    SettingsComponentsKt.TopBar(state, null, title, null, composableLambdaImpl, composer, 24576, 10);
                }
                break;
            default:
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.A()) {
                    composer.N();
                } else {
                    m2_2 uiState = (x0_2) argument;
                    CompetitionRegistration registration = ((CountingScoringUiState) uiState.getValue()).registration;
                    String realName;
                    // The assignment inside the condition keeps the real name only when both the
                    // registration and the name are non-null. Otherwise a fixed default title is
                    // used.
                    if (registration == null || (realName = registration.getReal_name()) == null) {
                        realName = "计数赛评分";
                    }
                    // The state value is read a second time for the subtitle, which stays null
                    // when there is no registration.
                    CompetitionRegistration regObj = ((CountingScoringUiState) uiState.getValue()).registration;
                    String listSubtitle = regObj != null ? regObj.getListSubtitle() : null;
                    m0.a_2 composableLambdaImpl = m0.f_2.b(
                            composer,
                            -2050823762,
                            new ArticleContentComposable(viewModel, 1)
                    );
                    SettingsComponentsKt.TopBar(state, null, realName, listSubtitle, composableLambdaImpl, composer, 24576, 2);
                }
                break;
        }
        return v_2.a;
    }
}
