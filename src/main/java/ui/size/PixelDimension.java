/*
 * Immutable pixel size that rejects zero and negative counts when constructed. It compares, hashes
 * and prints by its pixel count.
 */
package ui.size;

import a7.x_2;

/**
 * Defined size in pixels
 */
public final class PixelDimension extends x_2 {

    /*
     * Creates a PixelDimension.
     */
    public PixelDimension(int px) {
        this.pixels = px;
        boolean flag = true;
        // new PixelDimension(0) and new PixelDimension(-3) throw IllegalArgumentException, while
        // new PixelDimension(1) succeeds.
        if (px <= 0) {
            flag = false;
        }
        if (!flag) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final int hashCode() {
        // Equal objects always share a pixel count, so using it as the hash keeps equals and
        // hashCode consistent.
        return pixels;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PixelDimension && pixels == ((PixelDimension) obj).pixels) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.pixels);
    }

    public final int pixels;
}
