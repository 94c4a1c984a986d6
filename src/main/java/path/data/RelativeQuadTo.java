/*
 * Immutable value for a quadratic step with two (dx, dy) offsets, compared field by field, hashed
 * by a base-31 fold and printed with every offset named.
 */
package path.data;

/**
 * Quadratic segment with two offsets relative to the current point.
 */
public final class RelativeQuadTo extends PathSegment {
    /**
     * The first offset pair comes before the second in equals, hashCode and toString, so swapping
     * the two pairs gives an unequal segment that in general has a different hash.
     */
    public final float dx1;

    public final float dy1;

    public final float dx2;

    public final float dy2;

    public RelativeQuadTo(
             float dx1,
             float dy1,
             float dx2,
             float dy2) {
        super(1);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeQuadTo)) return false;

        RelativeQuadTo that = (RelativeQuadTo) other;


        if (Float.compare(this.dx1, that.dx1) != 0) return false;


        if (Float.compare(this.dy1, that.dy1) != 0) return false;


        if (Float.compare(this.dx2, that.dx2) != 0) return false;


        if (Float.compare(this.dy2, that.dy2) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is ((h(dx1)*31 + h(dy1))*31 + h(dx2))*31 + h(dy2) in wrapping int arithmetic,
        // where h is Float.hashCode.
        int result = (Float.hashCode(this.dx1));
        result = result * 31 + (Float.hashCode(this.dy1));
        result = result * 31 + (Float.hashCode(this.dx2));
        result = result * 31 + (Float.hashCode(this.dy2));
        return result;
    }

    @Override
    public String toString() {
        return "RelativeQuadTo(dx1=" + this.dx1 + ", dy1=" + this.dy1 + ", dx2=" + this.dx2 + ", dy2=" + this.dy2 + ')';
    }
}
