/*
 * Immutable value for a reflective quadratic segment ending at one point, compared, hashed and
 * printed by its x and y.
 */
package path.data;

/**
 * Reflective quadratic segment ending at (x, y).
 */
public final class ReflectiveQuadTo extends PathSegment {
    public final float x;

    public final float y;

    public ReflectiveQuadTo(
             float x,
             float y) {
        super(1);
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ReflectiveQuadTo)) return false;

        ReflectiveQuadTo that = (ReflectiveQuadTo) other;


        if (Float.compare(this.x, that.x) != 0) return false;


        if (Float.compare(this.y, that.y) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is hash(x)*31 + hash(y); for x = 1.0f and y = 0.0f that is 1065353216*31, which
        // overflows and wraps in int arithmetic.
        int result = (Float.hashCode(this.x));
        result = result * 31 + (Float.hashCode(this.y));
        return result;
    }

    @Override
    public String toString() {
        return "ReflectiveQuadTo(x=" + this.x + ", y=" + this.y + ')';
    }

}
