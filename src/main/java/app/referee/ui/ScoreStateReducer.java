package app.referee.ui;

import kotlin.jvm.functions.Function1;

/**
 * Copies a {@link TeamScoringUiState} with one boolean field changed; the variant
 * selects which copy is made.
 */
public final class ScoreStateReducer implements Function1<Object, Object>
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

		// Variant 0 sets isSubmitting true; every other variant sets submitSuccess false.
		switch (variant)
		{
			case 0:
			{
				return current.copy(current.isLoading(), current.getRegistration(), current.getExistingScoreId(), current.getDifficultyScore(), current.getCompletionScore(), current.getArtisticScore(), current.getRemark(), true, current.getErrorMessage(), current.getSubmitSuccess());
			}

			default:
			{
				return current.copy(current.isLoading(), current.getRegistration(), current.getExistingScoreId(), current.getDifficultyScore(), current.getCompletionScore(), current.getArtisticScore(), current.getRemark(), current.isSubmitting(), current.getErrorMessage(), false);
			}
		}
	}
}
