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

public final class ScreenContent implements Function2 {
    public final CompetitionViewModel callbacks;
    public final State errorState;
    public final State listState;
    public final State loadingState;
    public final ScheduleViewModel model;

    /**
     * Arguments are stored in the order loadingState, errorState, callbacks, model, listState.
     */
    public ScreenContent(State mutableValue, State mutableValue2, CompetitionViewModel competitionViewModel, ScheduleViewModel scheduleViewModel, State mutableValue3) {
        this.loadingState = mutableValue;
        this.errorState = mutableValue2;
        this.callbacks = competitionViewModel;
        this.model = scheduleViewModel;
        this.listState = mutableValue3;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean nothing changed, so a skipping composer reuses the previous
        // content.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The refreshing flag is true when either the competitions state or the schedule state is
        // refreshing.
        SettingsComponentsKt.TopBar(null, null, "\u9f99\u82b1\u88c1\u5224", null, (Function3) new BackBarContent(((CompetitionsUiState) this.loadingState.getValue()).isRefreshing() || ((ScheduleUiState) this.errorState.getValue()).isRefreshing(), this.callbacks, this.model, this.listState).getActions(), composer, 24960, 11);
        return Unit.INSTANCE;
    }
}
