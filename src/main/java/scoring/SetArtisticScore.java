/*
 * Immutable event holding one double. Equality uses Double.compare, so NaN equals NaN and 0.0
 * differs from -0.0, which keeps equals consistent with Double.hashCode.
 */
package scoring;

/**
 * Action carrying the artistic score. MastersScoringViewModel routes it to ScoreUpdate with index 2.
 */
public final class SetArtisticScore extends MastersScoringEvent {
    public final double value;

    public SetArtisticScore(double value) {
        super(0);
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetArtisticScore)) {
            return false;
        }
        return Double.compare(this.value, ((SetArtisticScore) obj).value) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    public final String toString() {
        // Uses Java's double formatting, so 9.5 prints as SetArtisticScore(value=9.5).
        return "SetArtisticScore(value=" + this.value + ")";
    }
}
