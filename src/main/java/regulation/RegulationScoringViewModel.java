/*
 * Holds a RegulationScoringUiState for one competition id and registration id. It launches a task
 * as soon as it is built. Each incoming RegulationScoringEvent then becomes either a state update
 * or a launched task. Submit takes the current state value at dispatch time and hands it to the
 * task it launches.
 */
package regulation;

import app.api.MultiLoadBlock;

import app.countdown.StateReducer;

import app.login.RefereeSuspendAction;

import app.update.BaseViewModel;

import app.update.UiState;

import kotlin.NoWhenBranchMatchedException;

public final class RegulationScoringViewModel extends BaseViewModel<RegulationScoringUiState, RegulationScoringEvent, Object> {
    public final int competitionId;
    public final int registrationId;

    public RegulationScoringViewModel(int competitionId, int registrationId) {
        this.competitionId = competitionId;
        this.registrationId = registrationId;
        // Runs at construction, after both ids are stored, and passes this instance to the
        // launched block and its handlers.
        launch(this, new MultiLoadBlock(this, null, 8), null, new ScoreHandler(this, 4), new ActionDispatcher(this, 1), 2);
    }

    @Override // app.update.BaseViewModel
    public RegulationScoringUiState initialState() {
        // Starting state has numeric fields at zero, an empty string, null references and false
        // flags.
        return new RegulationScoringUiState(false, null, 0, 0.0d, 0.0d, 0.0d, "", false, null, false);
    }

    /**
     * Routes each action to a state update or a launched task. An action type not listed here
     * throws NoWhenBranchMatchedException.
     */
    public final void handleAction(RegulationScoringEvent action) {
        // The four setters share ScoreUpdate, told apart by the index 0 to 3 passed with the
        // action.
        if (action instanceof SetDifficultyScore) {
            updateState(new ScoreUpdate(action, 0));
            return;
        }
        if (action instanceof SetCompletionScore) {
            updateState(new ScoreUpdate(action, 1));
            return;
        }
        if (action instanceof SetArtisticScore) {
            updateState(new ScoreUpdate(action, 2));
            return;
        }
        if (action instanceof SetRemark) {
            updateState(new ScoreUpdate(action, 3));
        } else if (action instanceof Submit) {
            // The state is read before launching, so the task works on the values present when
            // Submit arrived.
            RegulationScoringUiState value = getUiState().getValue();
            launch(this, new RefereeSuspendAction(this, value, null, 11), null, new ScoreHandler(this, 5), new ActionDispatcher(this, 2), 2);
        } else {
            if (!(action instanceof ClearError)) {
                throw new NoWhenBranchMatchedException();
            }
            updateState(new StateReducer(14));
        }
    }
}
