/*
 * Event carrying a new difficulty score, which handleAction maps to ScoreUpdate index 0. Equality
 * and hashing follow the double value, so two events with the same score are equal.
 */
package regulation;

public final class SetDifficultyScore extends RegulationScoringEvent {
    public final double difficultyScore;

    public SetDifficultyScore(double value) {
        super(0);
        this.difficultyScore = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetDifficultyScore)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
        return Double.compare(this.difficultyScore, ((SetDifficultyScore) other).difficultyScore) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.difficultyScore);
    }

    @Override
    public String toString() {
        return "SetDifficultyScore(value=" + this.difficultyScore + ")";
    }
}
