package app.main;

import app.api.MultiActionFunction;
import kotlin.NoWhenBranchMatchedException;
import app.referee.ui.RefereeScreens;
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
            updateState(new MultiActionFunction(4, action));
            return;
        }
        if (action instanceof CompetitionSelected) {
            sendEffect(new NavigateToCompetition(((CompetitionSelected) action).competition.getId()));
            return;
        }
        if (action instanceof ClearError) {
            updateState(new CountdownEndEvent(10));
            return;
        }
        if (!(action instanceof Logout)) {
            throw new NoWhenBranchMatchedException();
        }
        // Static values are cleared and the repository logged out before LoggedOut is sent.
        UiHelpers.platformName = null;
        UiHelpers.appLabel = null;
        RefereeApplication application = RefereeApplication.instance;
        RefereeScreens.getInstance().getRepository().logout();
        sendEffect(LoggedOut.INSTANCE);
    }
}
