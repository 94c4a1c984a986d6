package app.main;

import app.competition.detail.CompetitionViewModel;
import app.competition.detail.CompetitionsUiState;
import app.schedule.ScheduleUiState;
import app.schedule.ScheduleViewModel;
import app.ui.settings.SettingsComponentsKt;
import compose.ComposableLambdas;
import core.UnitValue;
import functions.ComposableFunction2;
import runtime.Composer;
import runtime.MutableValue;

public final class ScreenContent implements ComposableFunction2 {
    public final CompetitionViewModel callbacks;
    public final MutableValue errorState;
    public final MutableValue listState;
    public final MutableValue loadingState;
    public final ScheduleViewModel model;

    /**
     * Arguments are stored in the order loadingState, errorState, callbacks, model, listState.
     */
    public ScreenContent(MutableValue mutableValue, MutableValue mutableValue2, CompetitionViewModel competitionViewModel, ScheduleViewModel scheduleViewModel, MutableValue mutableValue3) {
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
            if (composer.isSkipping()) {
                composer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
        }
        // The refreshing flag is true when either the competitions state or the schedule state is
        // refreshing.
        SettingsComponentsKt.MaxWidth(null, null, "\u9f99\u82b1\u88c1\u5224", null, ComposableLambdas.remember(composer, -1191479012, new BackBarContent(((CompetitionsUiState) this.loadingState.getValue()).isRefreshing || ((ScheduleUiState) this.errorState.getValue()).isRefreshing, this.callbacks, this.model, this.listState)), composer, 24960, 11);
        return UnitValue.INSTANCE;
    }
}
