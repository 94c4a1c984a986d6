/*
 * Draws the main screen's top bar as a composable function value taking the composer and change
 * flags. It shows TopBar with a fixed title and action icons built from the two list states, both
 * view models and the main state. The refresh indicator is on while either the competitions or the
 * schedule list is refreshing.
 */
package app.main;

import app.competition.detail.CompetitionViewModel;
import app.competition.detail.CompetitionsUiState;
import app.schedule.ScheduleUiState;
import app.schedule.ScheduleViewModel;
import app.ui.settings.SettingsComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class MainTopBar implements Function2 {
    public final CompetitionViewModel competitionViewModel;
    public final State scheduleState;
    public final State mainState;
    public final State competitionsState;
    public final ScheduleViewModel scheduleViewModel;

    /**
     * Arguments are stored in the order competitionsState, scheduleState, competitionViewModel, scheduleViewModel, mainState.
     */
    public MainTopBar(State competitionsState, State scheduleState, CompetitionViewModel competitionViewModel, ScheduleViewModel scheduleViewModel, State mainState) {
        this.competitionsState = competitionsState;
        this.scheduleState = scheduleState;
        this.competitionViewModel = competitionViewModel;
        this.scheduleViewModel = scheduleViewModel;
        this.mainState = mainState;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low bits equal to 2 mean no argument changed. If the composer also allows skipping, the
        // whole group is skipped.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // A new TopBarActions is built on each pass, so it always gets the current refresh state.
        SettingsComponentsKt.TopBar(null, null, "\u9f99\u82b1\u88c1\u5224", null, (Function3) new TopBarActions(((CompetitionsUiState) this.competitionsState.getValue()).isRefreshing() || ((ScheduleUiState) this.scheduleState.getValue()).isRefreshing(), this.competitionViewModel, this.scheduleViewModel, this.mainState).getActions(), composer, 24960, 11);
        return Unit.INSTANCE;
    }
}
