package scoring2;

import app.api.ScoreTaskCoroutine;

import app.countdown.StateReducer;

import app.login.RefereeSuspendAction;

import app.update.BaseViewModel;

import app.update.UiState;

import kotlin.NoWhenBranchMatchedException;

public final class ScoreViewModel extends BaseViewModel<RefereeState, RefereeEvent, Object> {
    public final int rows;
    public final int columns;

    public ScoreViewModel(int i, int i2) {
        this.rows = i;
        this.columns = i2;
        // Starts a task from the constructor, passing ScoreHandler kind 4 and ActionDispatcher
        // kind 1 as its callbacks.
        launch(this, new ScoreTaskCoroutine(this, null, 8), null, new ScoreHandler(this, 4), new ActionDispatcher(this, 1), 2);
    }

    @Override // app.update.BaseViewModel
    public RefereeState initialState() {
        return new RefereeState(false, null, 0, 0.0d, 0.0d, 0.0d, "", false, null, false);
    }

    /**
     * Routes each action to a state update or a launched task. An action type not listed here
     * throws NoWhenBranchMatchedException.
     */
    public final void handleAction(RefereeEvent passwordFieldKt) {
        if (passwordFieldKt instanceof SetDifficultyScore) {
            updateState(new ScoreEffect(passwordFieldKt, 0));
            return;
        }
        if (passwordFieldKt instanceof SetCompletionScore) {
            updateState(new ScoreEffect(passwordFieldKt, 1));
            return;
        }
        if (passwordFieldKt instanceof SetArtisticScore) {
            updateState(new ScoreEffect(passwordFieldKt, 2));
            return;
        }
        if (passwordFieldKt instanceof ResetScores) {
            updateState(new ScoreEffect(passwordFieldKt, 3));
        } else if (passwordFieldKt instanceof Submit) {
            // The state is read once here, and the submit task gets it as it stood at this call.
            RefereeState value = (RefereeState) getUiState().getValue();
            launch(this, new RefereeSuspendAction(this, value, null, 11), null, new ScoreHandler(this, 5), new ActionDispatcher(this, 2), 2);
        } else {
            if (!(passwordFieldKt instanceof ClearError)) {
                throw new NoWhenBranchMatchedException();
            }
            updateState(new StateReducer(14));
        }
    }
}
