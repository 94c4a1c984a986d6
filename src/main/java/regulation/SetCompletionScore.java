/*
 * Event carrying a new completion score, which handleAction maps to ScoreUpdate index 1. Equality
 * and hashing follow the double value, so two events with the same score are equal.
 */
package regulation;

public final class SetCompletionScore extends RegulationScoringEvent {
    public final double completionScore;

    public SetCompletionScore(double value) {
        super(0);
        this.completionScore = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetCompletionScore)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
        return Double.compare(this.completionScore, ((SetCompletionScore) other).completionScore) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.completionScore);
    }

    @Override
    public String toString() {
        return "SetCompletionScore(value=" + this.completionScore + ")";
    }
}
