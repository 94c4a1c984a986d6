package app.main;

import app.competition.detail.CompetitionViewModel;
import app.schedule.ScheduleViewModel;
import app.settings.SettingsViewModel;
import app.update.EventSink;
import app.update.screen.UpdateScreenKt;
import core.FunctionType;
import core.UnitValue;
import functions.ComposableFunction0;
import functions.ComposableFunction1;
import functions.ComposableFunction2;
import navigation.NavController;
import register.RegisterViewModel;
import runtime.Composer;
import runtime.ComposerUtilsKt;
import screens.RegisterScreenKt;

/**
 * One class serves three screens. kind selects the composable that invoke calls, and each branch's
 * casts must match the types its constructor stored.
 */
public final class DispatchLambda implements ComposableFunction2 {
    public final int kind;
    public final ComposableFunction0 action;
    public final Object target;
    public final Object firstHandler;
    public final Object secondHandler;
    public final EventSink viewModel;

    /**
     * Builds kind 0, the main screen; flags is not stored.
     */
    public DispatchLambda(NavController navController, ComposableFunction0 action, MainViewModel mainViewModel, CompetitionViewModel competitionViewModel, ScheduleViewModel scheduleViewModel, int flags) {
        this.kind = 0;
        this.target = navController;
        this.action = action;
        this.firstHandler = mainViewModel;
        this.secondHandler = competitionViewModel;
        this.viewModel = scheduleViewModel;
    }

    /**
     * Kind 1 renders the register screen; any other kind renders settings, so an unexpected kind
     * falls through to settings.
     */
    public DispatchLambda(ComposableFunction0 action, ComposableFunction0 target, FunctionType firstHandler, FunctionType secondHandler, EventSink viewModel, int flags, int kind) {
        this.kind = kind;
        this.action = action;
        this.target = target;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.viewModel = viewModel;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Every branch passes updateChangedFlags(1), not the flags given to a constructor.
                int changed = ComposerUtilsKt.updateChangedFlags(1);
                MainScreenKt.MainScreen((NavController) this.target, this.action, (MainViewModel) this.firstHandler, (CompetitionViewModel) this.secondHandler, (ScheduleViewModel) this.viewModel, (Composer) obj, changed);
                return UnitValue.INSTANCE;
            case 1:
                int changed2 = ComposerUtilsKt.updateChangedFlags(1);
                RegisterScreenKt.RegisterScreen(this.action, (ComposableFunction0) this.target, (ComposableFunction1) this.firstHandler, (ComposableFunction1) this.secondHandler, (RegisterViewModel) this.viewModel, (Composer) obj, changed2);
                return UnitValue.INSTANCE;
            default:
                int changed3 = ComposerUtilsKt.updateChangedFlags(1);
                UpdateScreenKt.settingsScreen(this.action, (ComposableFunction0) this.target, (ComposableFunction0) this.firstHandler, (ComposableFunction0) this.secondHandler, (SettingsViewModel) this.viewModel, (Composer) obj, changed3);
                return UnitValue.INSTANCE;
        }
    }
}
