/*
 * Immutable event carrying a single double. Equality goes through Double.compare, so two NaN
 * values match and 0.0 does not match -0.0, in step with Double.hashCode.
 */
package scoring;

/**
 * Action carrying the completion score. MastersScoringViewModel routes it to ScoreUpdate with index 1.
 */
public final class SetCompletionScore extends MastersScoringEvent {
    public final double value;

    public SetCompletionScore(double value) {
        super(0);
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetCompletionScore)) {
            return false;
        }
        return Double.compare(this.value, ((SetCompletionScore) obj).value) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    public final String toString() {
        // For example, a value of 8.0 prints as SetCompletionScore(value=8.0).
        return "SetCompletionScore(value=" + this.value + ")";
    }
}
