package app.referee.ui;

import app.countdown.StateReducer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Callback bound to a {@link TeamScoringViewModel}; the variant selects the action taken.
 */
public final class ScoreEventHandler implements Function0<Unit>
{
	public final int variant;
	public final TeamScoringViewModel viewModel;

	public ScoreEventHandler(TeamScoringViewModel viewModel, int variant)
	{
		this.variant = variant;
		this.viewModel = viewModel;
	}

	@Override
	public final Unit invoke()
	{
		// Variant 0 sends Submit and variant 1 applies StateReducer(28). Any other value,
		// including negatives, falls to StateReducer(26).
		switch (variant)
		{
			case 0:
				viewModel.handleEvent(Submit.instance);
				break;

			case 1:
				viewModel.updateState(new StateReducer(28));
				break;

			default:
				viewModel.updateState(new StateReducer(26));
				break;
		}

		return Unit.INSTANCE;
	}
}
