/*
 * Width and height packed into one long, with width as float bits in the high 32 bits and height
 * in the low 32. Static accessors work on the packed form, and the Size class wraps it for boxing
 * and printing. NaN in both halves marks Unspecified, which both getters reject with
 * IllegalStateException.
 */
package geometry;

import composeutils.RefereeComposeUtils;

import f8.RefereeScreens;

public final class Size {
    public static final int UnspecifiedInt = 0;
    public static final long Zero = RefereeComposeUtils.packFloatPair(0.0f, 0.0f);
    public static final long Unspecified = RefereeComposeUtils.packFloatPair(Float.NaN, Float.NaN);
    public final long packedValue;

    public Size(long j) {
        this.packedValue = j;
    }

    public static final boolean isEqualTo(long j, long j2) {
        return j == j2;
    }

    public static final float getHeight(long j) {
        if (j == Unspecified) {
            throw new IllegalStateException("Size is unspecified");
        }
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final float getMinDimension(long j) {
        // Smaller of the absolute dimensions, so (-10, 4) gives 4.
        return Math.min(Math.abs(getWidth(j)), Math.abs(getHeight(j)));
    }

    public static final float getWidth(long j) {
        if (j == Unspecified) {
            throw new IllegalStateException("Size is unspecified");
        }
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final boolean isEmpty(long j) {
        // Any side at or below zero counts as empty. NaN compares false, so a NaN width with a
        // positive height is not empty, while the exact Unspecified value throws.
        return getWidth(j) <= 0.0f || getHeight(j) <= 0.0f;
    }

    public static String toText(long j) {
        // Checked before the getters, because they throw for this value.
        if (j == Unspecified) {
            return "Size.Unspecified";
        }
        return "Size(" + RefereeScreens.toFixed(getWidth(j)) + ", " + RefereeScreens.toFixed(getHeight(j)) + ")";
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by packed bits, which keeps it consistent with hashCode.
        if (other instanceof Size) {
            long otherValue = ((Size) other).packedValue;
            if (this.packedValue == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        return toText(this.packedValue);
    }
}
