/*
 * Two-argument composable callback that re-invokes one of three screens with the arguments it
 * captured. Kind 0 calls MainScreen, kind 1 calls RegisterScreen, and any other kind calls
 * settingsScreen. The first constructor fixes kind 0 and stores the NavController and view models
 * for the main screen. The second constructor takes kind explicitly and stores callbacks for the
 * register or settings screen. The generic fields hold different types per kind and are cast back
 * in invoke, so the kind must match the constructor and arguments used.
 */
package app.main;

import app.competition.detail.CompetitionViewModel;
import app.schedule.ScheduleViewModel;
import app.settings.SettingsViewModel;
import app.update.BaseViewModel;
import app.update.screen.UpdateScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;
import register.RegisterViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ui.RegisterScreenKt;

public final class ScreenRestartLambda implements Function2 {
    public final int kind;
    public final Function0 action;
    public final Object target;
    public final Object firstHandler;
    public final Object secondHandler;
    public final BaseViewModel viewModel;

    public ScreenRestartLambda(NavController navController, Function0 action, MainViewModel mainViewModel, CompetitionViewModel competitionViewModel, ScheduleViewModel scheduleViewModel, int flags) {
        this.kind = 0;
        this.target = navController;
        this.action = action;
        this.firstHandler = mainViewModel;
        this.secondHandler = competitionViewModel;
        this.viewModel = scheduleViewModel;
    }

    /**
     * Pass kind 1 for register callbacks or another nonzero value for settings. Kind 0 would cast
     * the Function0 target to NavController and fail with ClassCastException.
     */
    public ScreenRestartLambda(Function0 action, Function0 target, Function firstHandler, Function secondHandler, BaseViewModel viewModel, int flags, int kind) {
        this.kind = kind;
        this.action = action;
        this.target = target;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.viewModel = viewModel;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The changed mask handed to the screen comes from updateChangedFlags(1) and not
                // from changedArg. The register and settings branches do the same.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                MainScreenKt.MainScreen((NavController) this.target, this.action, (MainViewModel) this.firstHandler, (CompetitionViewModel) this.secondHandler, (ScheduleViewModel) this.viewModel, (Composer) composerArg, changed, 0);
                return Unit.INSTANCE;
            case 1:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                // Kind 1 expects firstHandler and secondHandler to be Function1 callbacks and
                // viewModel to be a RegisterViewModel.
                RegisterScreenKt.RegisterScreen(this.action, (Function0) this.target, (Function1) this.firstHandler, (Function1) this.secondHandler, (RegisterViewModel) this.viewModel, (Composer) composerArg, changed2, 0);
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here and expects three Function0 callbacks and a
            // SettingsViewModel.
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                UpdateScreenKt.settingsScreen(this.action, (Function0) this.target, (Function0) this.firstHandler, (Function0) this.secondHandler, (SettingsViewModel) this.viewModel, (Composer) composerArg, changed3);
                return Unit.INSTANCE;
        }
    }
}
