/*
 * Immutable value holding two points for a reflective curve segment, with equality, hashing and
 * text form all taken from the four coordinates in declaration order.
 */
package path.data;

/**
 * Reflective curve segment through (x1, y1) and (x2, y2).
 */
public final class ReflectiveCurveTo extends PathSegment {
    public final float x1;

    public final float y1;

    public final float x2;

    public final float y2;

    public ReflectiveCurveTo(
             float x1,
             float y1,
             float x2,
             float y2) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ReflectiveCurveTo)) return false;

        ReflectiveCurveTo that = (ReflectiveCurveTo) other;


        // Float.compare treats NaN as equal to NaN and keeps 0.0f apart from -0.0f, so equals
        // agrees with the Float.hashCode values used below.
        if (Float.compare(this.x1, that.x1) != 0) return false;


        if (Float.compare(this.y1, that.y1) != 0) return false;


        if (Float.compare(this.x2, that.x2) != 0) return false;


        if (Float.compare(this.y2, that.y2) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the coordinates as ((x1*31 + y1)*31 + x2)*31 + y2 over their Float.hashCode
        // values, and int overflow simply wraps.
        int result = (Float.hashCode(this.x1));
        result = result * 31 + (Float.hashCode(this.y1));
        result = result * 31 + (Float.hashCode(this.x2));
        result = result * 31 + (Float.hashCode(this.y2));
        return result;
    }

    @Override
    public String toString() {
        return "ReflectiveCurveTo(x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ')';
    }
}
