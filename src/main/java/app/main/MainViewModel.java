package app.main;

import app.api.MultiActionFunction;
import kotlin.NoWhenBranchMatchedException;
import app.ui.helpers.UiAction;
import app.update.BaseViewModel;
import app.update.UiState;
import com.obbedex.referee.RefereeApplication;
import forgotpassword.FixedStateChange;

public final class MainViewModel extends BaseViewModel {
    @Override
    public final UiState initialState() {
        return new MainUiState(0, null);
    }

    /**
     * Each known action causes exactly one state update or effect and then returns. Any other
     * UiAction subtype throws NoWhenBranchMatchedException.
     */
    public final void handleAction(UiAction action) {
        if (action instanceof TabSelected) {
            updateState(new MultiActionFunction(4, action));
            return;
        }
        if (action instanceof CompetitionClicked) {
            sendEffect(new NavigateToCompetition(((CompetitionClicked) action).competition.getId()));
            return;
        }
        if (action instanceof ClearError) {
            updateState(new FixedStateChange(10));
            return;
        }
        if (!(action instanceof Logout)) {
            throw new NoWhenBranchMatchedException();
        }
        // The stored session is cleared before LoggedOut is sent.
        RefereeApplication.instance.sessionManager.clearSession();
        sendEffect(LoggedOut.INSTANCE);
    }
}
