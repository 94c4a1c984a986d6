package app.referee.ui;

/**
 * Represents setting the completion scoring value.
 */
public final class SetCompletionScore extends TeamScoringEvent
{
	public final double value;

	/**
	 * Creates a new instance that wraps a numeric completion score.
	 */
	public SetCompletionScore(double value)
	{
		this.value = value;
	}

	/**
	 * @return True if this instance is equal to another {@link SetCompletionScore} with the same value.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		if (this != obj)
		{
			if (!(obj instanceof SetCompletionScore))
				return false;

			SetCompletionScore other = (SetCompletionScore)obj;

			if (Double.compare(value, other.value) != 0)
				return false;
		}

		return true;
	}

	/**
	 * @return The hash code for this event based on its numeric value.
	 */
	@Override
	public final int hashCode()
	{
		// Consistent with equals: 0.0 and -0.0 give different hashes, as they compare unequal.
		return Double.hashCode(value);
	}

	/**
	 * @return A human-readable representation indicating the stored completion score.
	 */
	@Override
	public final String toString()
	{
		return "SetCompletionScore(value=" + value + ")";
	}
}
