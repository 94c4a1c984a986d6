/*
 * Event carrying a new artistic score, which handleAction maps to ScoreUpdate index 2. Equality
 * and hashing follow the double value, so two events with the same score are equal.
 */
package regulation;

public final class SetArtisticScore extends RegulationScoringEvent {
    public final double artisticScore;

    public SetArtisticScore(double value) {
        super(0);
        this.artisticScore = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetArtisticScore)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
        return Double.compare(this.artisticScore, ((SetArtisticScore) other).artisticScore) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.artisticScore);
    }

    @Override
    public String toString() {
        return "SetArtisticScore(value=" + this.artisticScore + ")";
    }
}
