/*
 * Immutable value for a move by a (dx, dy) offset, with the same field layout, equality and
 * hashing as the relative line step but as a separate type.
 */
package path.data;

/**
 * Move by (dx, dy) from the current point.
 */
public final class RelativeMoveTo extends PathSegment {
    public final float dx;

    public final float dy;

    public RelativeMoveTo(
             float dx,
             float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        // The type check alone keeps this from equalling a RelativeLineTo with the same offsets,
        // and it also returns false for null.
        if (!(other instanceof RelativeMoveTo)) return false;

        RelativeMoveTo that = (RelativeMoveTo) other;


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
        // Values print through Float.toString, so RelativeMoveTo(1f, -2f) reads
        // RelativeMoveTo(dx=1.0, dy=-2.0).
        return "RelativeMoveTo(dx=" + this.dx + ", dy=" + this.dy + ')';
    }
}
