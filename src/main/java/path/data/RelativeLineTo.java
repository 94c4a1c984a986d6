/*
 * Immutable value for a line step by a (dx, dy) offset, compared, hashed and printed by those two
 * offsets.
 */
package path.data;

/**
 * Line segment by (dx, dy) from the current point.
 */
public final class RelativeLineTo extends PathSegment {
    public final float dx;

    public final float dy;

    public RelativeLineTo(
             float dx,
             float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeLineTo)) return false;

        RelativeLineTo that = (RelativeLineTo) other;


        // RelativeLineTo(0.0f, 0.0f) and RelativeLineTo(-0.0f, 0.0f) are unequal here, because
        // Float.compare orders -0.0f below 0.0f.
        if (Float.compare(this.dx, that.dx) != 0) return false;


        if (Float.compare(this.dy, that.dy) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (Float.hashCode(this.dx));
        result = result * 31 + (Float.hashCode(this.dy));
        return result;
    }

    @Override
    public String toString() {
        return "RelativeLineTo(dx=" + this.dx + ", dy=" + this.dy + ')';
    }
}
