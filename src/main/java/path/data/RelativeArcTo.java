/*
 * Immutable value for an arc step described by two radii, a theta value, two boolean flags and a
 * dx/dy pair. equals compares all seven fields in declaration order and stops at the first
 * difference. hashCode folds the same seven fields in the same order with multiplier 31, so two
 * arcs that differ only in a flag are unequal and usually hash differently.
 */
package path.data;

/**
 * Arc segment given relative to the current point.
 */
public final class RelativeArcTo extends PathSegment {
    public final float horizontalEllipseRadius;

    public final float verticalEllipseRadius;

    public final float theta;

    public final boolean isMoreThanHalf;

    public final boolean isPositiveArc;

    public final float arcStartDx;

    public final float arcStartDy;

    public RelativeArcTo(
             float horizontalEllipseRadius,
             float verticalEllipseRadius,
             float theta,
             boolean isMoreThanHalf,
             boolean isPositiveArc,
             float arcStartDx,
             float arcStartDy) {
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartDx = arcStartDx;
        this.arcStartDy = arcStartDy;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeArcTo)) return false;

        RelativeArcTo that = (RelativeArcTo) other;


        if (Float.compare(this.horizontalEllipseRadius, that.horizontalEllipseRadius) != 0) return false;


        if (Float.compare(this.verticalEllipseRadius, that.verticalEllipseRadius) != 0) return false;


        if (Float.compare(this.theta, that.theta) != 0) return false;


        // The boolean fields are compared with != directly, since they need no NaN or signed-zero
        // handling.
        if (this.isMoreThanHalf != that.isMoreThanHalf) return false;


        if (this.isPositiveArc != that.isPositiveArc) return false;


        if (Float.compare(this.arcStartDx, that.arcStartDx) != 0) return false;


        if (Float.compare(this.arcStartDy, that.arcStartDy) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (Float.hashCode(this.horizontalEllipseRadius));
        result = result * 31 + (Float.hashCode(this.verticalEllipseRadius));
        result = result * 31 + (Float.hashCode(this.theta));
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping isMoreThanHalf
        // shifts the running value by 6 before three more multiplications by 31.
        result = result * 31 + (Boolean.hashCode(this.isMoreThanHalf));
        result = result * 31 + (Boolean.hashCode(this.isPositiveArc));
        result = result * 31 + (Float.hashCode(this.arcStartDx));
        result = result * 31 + (Float.hashCode(this.arcStartDy));
        return result;
    }

    @Override
    public String toString() {
        // Floats print through Float.toString and booleans as true or false, so a zero-radius arc
        // shows horizontalEllipseRadius=0.0.
        return "RelativeArcTo(horizontalEllipseRadius=" + this.horizontalEllipseRadius + ", verticalEllipseRadius=" + this.verticalEllipseRadius + ", theta=" + this.theta + ", isMoreThanHalf=" + this.isMoreThanHalf + ", isPositiveArc=" + this.isPositiveArc + ", arcStartDx=" + this.arcStartDx + ", arcStartDy=" + this.arcStartDy + ')';
    }

}
