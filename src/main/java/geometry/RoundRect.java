/*
 * Immutable rounded rectangle made of four float edges plus one packed corner radius per corner.
 * Each radius long is read through CornerRadiusUtil.x and y. equals and hashCode cover all eight
 * fields. toString picks the shortest text that still holds: one radius when every corner shares a
 * circular radius, x and y when they share an elliptical one, and otherwise each corner spelled
 * out.
 */
package geometry;

import androidx.datastore.preferences.protobuf.p_2;

import geometryutils.CornerRadii;
import f8.RefereeScreens;

import hashing.HashUtils;

public final class RoundRect {
    public final float bottom;
    public final long bottomLeftRadius;
    public final long bottomRightRadius;
    public final float left;
    public final float right;
    public final float top;
    public final long topLeftRadius;
    public final long topRightRadius;

    static {
        long j = CornerRadiusUtil.Zero;
        CornerRadii.pack(CornerRadiusUtil.x(j), CornerRadiusUtil.y(j));
    }

    /**
     * Radii run clockwise from top-left: top-left, top-right, bottom-right, bottom-left.
     */
    public RoundRect(float f, float f2, float f3, float f4, long j, long j2, long j3, long j4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
        this.topLeftRadius = j;
        this.topRightRadius = j2;
        this.bottomRightRadius = j3;
        this.bottomLeftRadius = j4;
    }

    public final float height() {
        return this.bottom - this.top;
    }

    public final float width() {
        return this.right - this.left;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundRect)) {
            return false;
        }
        RoundRect roundRect = (RoundRect) other;
        // Edges are compared with Float.compare, and radii by raw packed bits through isEqualTo.
        if (Float.compare(this.left, roundRect.left) != 0 || Float.compare(this.top, roundRect.top) != 0 || Float.compare(this.right, roundRect.right) != 0 || Float.compare(this.bottom, roundRect.bottom) != 0 || !CornerRadiusUtil.isEqualTo(this.topLeftRadius, roundRect.topLeftRadius) || !CornerRadiusUtil.isEqualTo(this.topRightRadius, roundRect.topRightRadius) || !CornerRadiusUtil.isEqualTo(this.bottomRightRadius, roundRect.bottomRightRadius) || !CornerRadiusUtil.isEqualTo(this.bottomLeftRadius, roundRect.bottomLeftRadius)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The edges are folded first, in left, top, right, bottom order, and that result seeds the
        // radius hashing below.
        int f = HashUtils.hashFloat(this.bottom, HashUtils.hashFloat(this.right, HashUtils.hashFloat(this.top, Float.hashCode(this.left) * 31, 31), 31), 31);
        int i = CornerRadiusUtil.ZeroInt;
        // Radii continue the chain clockwise from top-left, and bottom-left is added last.
        return Long.hashCode(this.bottomLeftRadius) + HashUtils.hashLong(this.bottomRightRadius, HashUtils.hashLong(this.topRightRadius, HashUtils.hashLong(this.topLeftRadius, f, 31), 31), 31);
    }

    @Override
    public String toString() {
        String r = RefereeScreens.toFixed(this.left) + ", " + RefereeScreens.toFixed(this.top) + ", " + RefereeScreens.toFixed(this.right) + ", " + RefereeScreens.toFixed(this.bottom);
        long j = this.topLeftRadius;
        long j2 = this.topRightRadius;
        boolean isEqualTo = CornerRadiusUtil.isEqualTo(j, j2);
        long j3 = this.bottomRightRadius;
        long j4 = this.bottomLeftRadius;
        // isEqualTo compares bits, so the short forms are used only when all four corners hold
        // identical packed radii.
        if (isEqualTo && CornerRadiusUtil.isEqualTo(j2, j3) && CornerRadiusUtil.isEqualTo(j3, j4)) {
            // A shared radius with equal x and y, such as 8 on every corner, prints once as
            // radius=.
            if (CornerRadiusUtil.x(j) == CornerRadiusUtil.y(j)) {
                return p_2.r("RoundRect(rect=", r, ", radius=").append(RefereeScreens.toFixed(CornerRadiusUtil.x(j))).append(')').toString();
            }
            // A shared elliptical radius, such as x 8 and y 4, prints both values once.
            return p_2.r("RoundRect(rect=", r, ", x=").append(RefereeScreens.toFixed(CornerRadiusUtil.x(j))).append(", y=").append(RefereeScreens.toFixed(CornerRadiusUtil.y(j)))
                    .append(')').toString();
        }
        // The corners differ, so each one prints through CornerRadiusUtil.toText, clockwise from
        // top-left.
        return p_2.r("RoundRect(rect=", r, ", topLeft=").append(CornerRadiusUtil.toText(j)).append(", topRight=")
                .append(CornerRadiusUtil.toText(j2)).append(", bottomRight=").append(CornerRadiusUtil.toText(j3)).append(", bottomLeft=")
                .append(CornerRadiusUtil.toText(j4)).append(')').toString();
    }
}
