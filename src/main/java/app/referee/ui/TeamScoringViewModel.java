package app.referee.ui;

import app.api.MultiLoadBlock;

import app.countdown.StateReducer;

import app.login.RefereeSuspendAction;

import app.update.BaseViewModel;

import app.update.UiState;

import kotlin.NoWhenBranchMatchedException;

/**
 * ViewModel holding the team scoring state and applying scoring events to it.
 */
public final class TeamScoringViewModel extends BaseViewModel<TeamScoringUiState, TeamScoringEvent, Object>
{
	public final int competitionId;

	public final int registrationId;

	public TeamScoringViewModel(int competitionId, int registrationId)
	{
		this.competitionId = competitionId;
		this.registrationId = registrationId;
		// Construction launches the task at once. Variant 1 of ScoreEventHandler then applies
		// StateReducer(28).
		launch(this, new MultiLoadBlock(this, null, 10), null, new EventDispatcher(this, 4), new ScoreEventHandler(this, 1), 2);
	}

	@Override
	public final TeamScoringUiState initialState()
	{
		return new TeamScoringUiState(false, null, 0, 0.0D, 0.0D, 0.0D, "", false, null, false);
	}

	/**
	 * Dispatches a scoring event to its state update or task.
	 *
	 * <ul>
	 * <li>Score value events are reduced into {@link TeamScoringUiState}</li>
	 * <li>{@link Submit} launches a task with the current state</li>
	 * <li>{@link ClearError} applies a state reducer</li>
	 * </ul>
	 */
	public final void handleEvent(TeamScoringEvent event)
	{
		// Each score or remark event maps to a fixed ScoreFieldUpdater index from 0 to 3. Keep the
		// indices aligned with ScoreFieldUpdater.
		if (event instanceof SetDifficultyScore)
		{
			updateState(new ScoreFieldUpdater(event, 0));
		}
		else if (event instanceof SetCompletionScore)
		{
			updateState(new ScoreFieldUpdater(event, 1));
		}
		else if (event instanceof SetArtisticScore)
		{
			updateState(new ScoreFieldUpdater(event, 2));
		}
		else if (event instanceof SetRemark)
		{
			updateState(new ScoreFieldUpdater(event, 3));
		}
		else if (event instanceof Submit)
		{
			// The state is read once here, when the event arrives, and that value is passed to the
			// action.
			TeamScoringUiState state = getUiState().getValue();
			launch(this, new RefereeSuspendAction(this, state, null, 13), null, new EventDispatcher(this, 5), new ScoreEventHandler(this, 2), 2);
		}
		else if (event instanceof ClearError)
		{
			updateState(new StateReducer(27));
		}
		else
		{
			// Any event type not listed above, including a new subclass, throws.
			throw new NoWhenBranchMatchedException();
		}
	}

}
