/*
 * Immutable event carrying a single double. Double.compare decides equality, so NaN matches NaN
 * and 0.0 differs from -0.0, which agrees with Double.hashCode.
 */
package scoring;

/**
 * Action carrying the difficulty score. MastersScoringViewModel routes it to ScoreUpdate with index 0.
 */
public final class SetDifficultyScore extends MastersScoringEvent {
    public final double value;

    public SetDifficultyScore(double value) {
        super(0);
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetDifficultyScore)) {
            return false;
        }
        return Double.compare(this.value, ((SetDifficultyScore) obj).value) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    public final String toString() {
        // For example, a value of 2.5 prints as SetDifficultyScore(value=2.5).
        return "SetDifficultyScore(value=" + this.value + ")";
    }
}
