/*
 * Runs the masters scoring screen for one competition and registration. It holds a
 * MastersScoringUiState and starts a load task as soon as it is built. It then turns each incoming
 * event into either a state update or a submit task.
 */
package scoring;

import app.api.MultiLoadBlock;
import app.countdown.StateReducer;
import app.login.RefereeSuspendAction;
import kotlin.NoWhenBranchMatchedException;
import app.update.BaseViewModel;
import app.update.UiState;

public final class MastersScoringViewModel extends BaseViewModel<MastersScoringUiState, MastersScoringEvent, Object> {
    public final int competitionId;
    public final int registrationId;

    public MastersScoringViewModel(int competitionId, int registrationId) {
        this.competitionId = competitionId;
        this.registrationId = registrationId;
        // Starts the initial task at construction, with ScoreCallback 4 and ScoreAction kind 1 as
        // its callbacks.
        BaseViewModel.launch(this, new MultiLoadBlock(this, null, 7), null, new ScoreCallback(this, 4), new ScoreAction(this, 1), 2);
    }

    @Override
    public final MastersScoringUiState initialState() {
        // Three 0.0 doubles and an empty string sit among the false and null flags; ScoreAction's
        // kinds 1 and 2 change this state later through StateReducers 6 and 7.
        return new MastersScoringUiState(false, null, 0, 0.0d, 0.0d, 0.0d, "", false, null, false);
    }

    /**
     * The four Set events go to ScoreUpdate with indexes 0 to 3, in the order difficulty,
     * completion, artistic, remark.
     */
    public final void onAction(MastersScoringEvent action) {
        if (action instanceof SetDifficultyScore) {
            updateState(new ScoreUpdate(action, 0));
        } else if (action instanceof SetCompletionScore) {
            updateState(new ScoreUpdate(action, 1));
        } else if (action instanceof SetArtisticScore) {
            updateState(new ScoreUpdate(action, 2));
        } else if (action instanceof SetRemark) {
            updateState(new ScoreUpdate(action, 3));
        } else if (action instanceof Submit) {
            // The state is read once, when Submit arrives, and that value is passed to
            // RefereeSuspendAction.
            MastersScoringUiState currentState = getUiState().getValue();
            // Same launch shape as the constructor, but with ScoreCallback 5 and ScoreAction kind
            // 2, which applies StateReducer 7 when invoked.
            BaseViewModel.launch(this, new RefereeSuspendAction(this, currentState, null, 10), null, new ScoreCallback(this, 5), new ScoreAction(this, 2), 2);
        } else if (action instanceof ClearError) {
            updateState(new StateReducer(8));
        } else {
            // Any other event subtype lands here and throws, so a new MastersScoringEvent needs
            // its own branch.
            throw new NoWhenBranchMatchedException();
        }
    }
}
