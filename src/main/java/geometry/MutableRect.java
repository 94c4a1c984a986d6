/*
 * Mutable rectangle whose edges can be narrowed in place: intersect clips it to another box, and
 * isEmpty then reports whether anything is left.
 */
package geometry;

import f8.RefereeScreens;

public final class MutableRect {
    public float bottom;
    public float left;
    public float right;
    public float top;

    /**
     * Keeps the larger left and top and the smaller right and bottom, so the box never grows. For
     * example, 0..10 clipped by 20..30 leaves left 20 and right 10.
     */
    public final void intersect(float f, float f2, float f3, float f4) {
        this.left = Math.max(f, this.left);
        this.top = Math.max(f2, this.top);
        this.right = Math.min(f3, this.right);
        this.bottom = Math.min(f4, this.bottom);
    }

    /**
     * An inverted box and a zero width or height both count as empty.
     */
    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    public String toString() {
        return "MutableRect(" + RefereeScreens.toFixed(this.left) + ", " + RefereeScreens.toFixed(this.top) + ", " + RefereeScreens.toFixed(this.right) + ", " + RefereeScreens.toFixed(this.bottom) + ")";
    }
}
