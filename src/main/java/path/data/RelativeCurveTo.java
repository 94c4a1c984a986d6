/*
 * Immutable value for a curve step made of three (dx, dy) offsets, with equality, hashing and text
 * form taken from the six offsets in declaration order.
 */
package path.data;

/**
 * Curve segment with three offsets relative to the current point.
 */
public final class RelativeCurveTo extends PathSegment {
    /**
     * Offsets are stored as given; nothing here adds them to a current point or checks them for
     * NaN or infinity.
     */
    public final float dx1;

    public final float dy1;

    public final float dx2;

    public final float dy2;

    public final float dx3;

    public final float dy3;

    public RelativeCurveTo(
             float dx1,
             float dy1,
             float dx2,
             float dy2,
             float dx3,
             float dy3) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.dx3 = dx3;
        this.dy3 = dy3;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeCurveTo)) return false;

        RelativeCurveTo that = (RelativeCurveTo) other;


        // Checks stop at the first differing offset, and Float.compare treats two NaN offsets as
        // equal, which keeps equals consistent with hashCode.
        if (Float.compare(this.dx1, that.dx1) != 0) return false;


        if (Float.compare(this.dy1, that.dy1) != 0) return false;


        if (Float.compare(this.dx2, that.dx2) != 0) return false;


        if (Float.compare(this.dy2, that.dy2) != 0) return false;


        if (Float.compare(this.dx3, that.dx3) != 0) return false;


        if (Float.compare(this.dy3, that.dy3) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // With every offset at 0.0f, each Float.hashCode is 0, so the hash is 0; a segment whose
        // only nonzero offset is dy3 hashes to Float.hashCode(dy3) alone.
        int result = (Float.hashCode(this.dx1));
        result = result * 31 + (Float.hashCode(this.dy1));
        result = result * 31 + (Float.hashCode(this.dx2));
        result = result * 31 + (Float.hashCode(this.dy2));
        result = result * 31 + (Float.hashCode(this.dx3));
        result = result * 31 + (Float.hashCode(this.dy3));
        return result;
    }

    @Override
    public String toString() {
        return "RelativeCurveTo(dx1=" + this.dx1 + ", dy1=" + this.dy1 + ", dx2=" + this.dx2 + ", dy2=" + this.dy2 + ", dx3=" + this.dx3 + ", dy3=" + this.dy3 + ')';
    }
}
