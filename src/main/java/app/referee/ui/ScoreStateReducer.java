package app.referee.ui;

import functions.c_2;

/**
 * Copies a {@link TeamScoringUiState} with one boolean field changed; the variant
 * selects which copy is made.
 */
public final class ScoreStateReducer implements c_2
{
	public final int variant;

	public ScoreStateReducer(int variant)
	{
		this.variant = variant;
	}

	@Override
	public final Object invoke(Object obj)
	{
		TeamScoringUiState current = (TeamScoringUiState)obj;

		// Only variant 0 sets the boolean true, with mask 895. Every other variant sets it false,
		// with mask 511.
		switch (variant)
		{
			case 0:
			{
				TeamScoringUiState result = TeamScoringUiState.copy(current, false, null, 0, 0.0D, 0.0D, 0.0D, null, true, null, 895);
				return result;
			}

			default:
			{
				TeamScoringUiState result = TeamScoringUiState.copy(current, false, null, 0, 0.0D, 0.0D, 0.0D, null, false, null, 511);
				return result;
			}
		}
	}
}
