/*
 * Immutable axis-aligned rectangle stored as left, top, right and bottom edges. Width and height
 * are derived as right - left and bottom - top. Every operation returns a new Rect, and
 * translateBy reads its shift from a packed Offset, so it relies on Offset's bit layout.
 */
package geometry;

import f8.RefereeScreens;

import hashing.HashUtils;

import offsets.ListUtilsKt;

public final class Rect {
    public static final Rect Zero = new Rect(0.0f, 0.0f, 0.0f, 0.0f);
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public Rect(float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
    }

    public final long center() {
        // Midpoint of the box. For example, left 10 and right 30 give x = 10 + 20 / 2 = 20.
        return ListUtilsKt.offsetOf((width() / 2.0f) + this.left, (height() / 2.0f) + this.top);
    }

    public final float height() {
        return this.bottom - this.top;
    }

    public final float width() {
        return this.right - this.left;
    }

    public final Rect intersect(Rect other) {
        // Overlap of the two boxes. When they do not overlap, the result has left >= right or top
        // >= bottom, so its width or height is zero or negative.
        return new Rect(Math.max(this.left, other.left), Math.max(this.top, other.top), Math.min(this.right, other.right), Math.min(this.bottom, other.bottom));
    }

    public final Rect translate(float f, float f2) {
        return new Rect(this.left + f, this.top + f2, this.right + f, this.bottom + f2);
    }

    public final Rect translateBy(long offset) {
        // Shifts every edge by the offset's x and y. An Unspecified offset makes getDx throw.
        return new Rect(Offset.getDx(offset) + this.left, Offset.getDy(offset) + this.top, Offset.getDx(offset) + this.right, Offset.getDy(offset) + this.bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rect)) {
            return false;
        }
        Rect rect2 = (Rect) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.left, rect2.left) == 0 && Float.compare(this.top, rect2.top) == 0 && Float.compare(this.right, rect2.right) == 0 && Float.compare(this.bottom, rect2.bottom) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the edges in left, top, right, bottom order with multiplier 31, covering the same
        // fields that equals compares.
        return Float.hashCode(this.bottom) + HashUtils.hashFloat(this.right, HashUtils.hashFloat(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "Rect.fromLTRB(" + RefereeScreens.toFixed(this.left) + ", " + RefereeScreens.toFixed(this.top) + ", " + RefereeScreens.toFixed(this.right) + ", " + RefereeScreens.toFixed(this.bottom) + ")";
    }
}
