package app.main;

import kotlin.NoWhenBranchMatchedException;
import app.ui.helpers.UiHelpers;
import app.update.EventSink;
import app.update.UiState;
import com.obbedex.referee.RefereeApplication;
import forgotpassword.CountdownEndEvent;

public final class MainViewModel extends EventSink {
    @Override
    public final UiState initialState() {
        return new MainUiState(0, null);
    }

    /**
     * Each known action causes exactly one state update or effect and then returns. Any other
     * UiHelpers subtype throws NoWhenBranchMatchedException.
     */
    public final void handleAction(UiHelpers action) {
        if (action instanceof TabSelected) {
            // As MultiActionFunction kind 4 (out of the build with its other kinds): the tab
            // changes, the error stays.
            int index = ((TabSelected) action).index;
            updateState(state -> new MainUiState(index, ((MainUiState) state).getErrorMessage()));
            return;
        }
        if (action instanceof CompetitionClicked) {
            sendEffect(new NavigateToCompetition(((CompetitionClicked) action).competition.getId()));
            return;
        }
        if (action instanceof ClearError) {
            updateState(new CountdownEndEvent(10));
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
