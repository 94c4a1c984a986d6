package app.referee.ui;

/**
 * Represents setting the difficulty scoring value.
 */
public final class SetDifficultyScore extends TeamScoringEvent
{
	public final double value;

	/**
	 * Creates a new instance that wraps a numeric difficulty score.
	 */
	public SetDifficultyScore(double value)
	{
		this.value = value;
	}

	/**
	 * @return True if this instance is equal to another {@link SetDifficultyScore} with the same value.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		if (this != obj)
		{
			if (!(obj instanceof SetDifficultyScore))
				return false;

			SetDifficultyScore other = (SetDifficultyScore)obj;

			// Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0. This matches
			// Double.hashCode below, so equal instances always share a hash.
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
	 * @return A human-readable representation indicating the stored difficulty score.
	 */
	@Override
	public final String toString()
	{
		return "SetDifficultyScore(value=" + value + ")";
	}
}
