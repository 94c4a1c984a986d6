/*
 * Immutable value for a horizontal step of dx from the current point, compared, hashed and printed
 * by that one offset.
 */
package path.data;

/**
 * Horizontal line segment by dx from the current point.
 */
public final class RelativeHorizontalTo extends PathSegment {
    public final float dx;

    public RelativeHorizontalTo(
             float dx) {
        super(3);
        this.dx = dx;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeHorizontalTo)) return false;

        RelativeHorizontalTo that = (RelativeHorizontalTo) other;


        if (Float.compare(this.dx, that.dx) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // With a single field the hash is just Float.hashCode(dx), for example 1065353216 when dx
        // is 1.0f.
        int result = (Float.hashCode(this.dx));
        return result;
    }

    @Override
    public String toString() {
        return "RelativeHorizontalTo(dx=" + this.dx + ')';
    }

}
