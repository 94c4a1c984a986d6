package app.referee.ui;

/**
 * Represents setting the artistic scoring value.
 */
public final class SetArtisticScore extends TeamScoringEvent
{
	public final double value;

	/**
	 * Creates a new instance that wraps a numeric artistic score.
	 */
	public SetArtisticScore(double value)
	{
		this.value = value;
	}

	/**
	 * @return True if this instance is equal to another {@link SetArtisticScore} with the same value.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		if (this != obj)
		{
			if (!(obj instanceof SetArtisticScore))
				return false;

			SetArtisticScore other = (SetArtisticScore)obj;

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
	 * @return A human-readable representation indicating the stored artistic score.
	 */
	@Override
	public final String toString()
	{
		return "SetArtisticScore(value=" + value + ")";
	}
}
