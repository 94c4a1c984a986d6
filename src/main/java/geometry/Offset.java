/*
 * Two-dimensional offset packed into one long, with x as float bits in the high 32 bits and y in
 * the low 32. Static helpers unpack with getDx and getDy, do the arithmetic on floats, and repack
 * through ListUtilsKt.offsetOf. The Offset class only wraps the long so it can be boxed, compared
 * and printed.
 */
package geometry;

import f8.RefereeScreens;

import offsets.ListUtilsKt;

public final class Offset {
    public static final int ZeroInt = 0;
    public static final long Zero = ListUtilsKt.offsetOf(0.0f, 0.0f);
    public static final long Infinite = ListUtilsKt.offsetOf(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    /**
     * NaN in both halves marks a missing offset. getDx and getDy throw when handed exactly this
     * packed value, so plus, minus, times and getDistance fail on it too.
     */
    public static final long Unspecified = ListUtilsKt.offsetOf(Float.NaN, Float.NaN);
    public final long packedValue;

    public Offset(long j) {
        this.packedValue = j;
    }

    // Bit 1 keeps x, bit 2 keeps y; a cleared bit sets that coordinate to 0
    public static long copy(int i, long j) {
        // For example, i = 1 on (3, 4) gives (3, 0) and i = 3 keeps both. A cleared bit skips the
        // getter, so i = 0 never throws, even for Unspecified.
        return ListUtilsKt.offsetOf((i & 1) != 0 ? getDx(j) : 0.0f, (i & 2) != 0 ? getDy(j) : 0.0f);
    }

    /**
     * Compares raw bits, so 0 and -0 differ, and two NaN offsets with identical bits are equal.
     */
    public static final boolean isEqualTo(long j, long j2) {
        return j == j2;
    }

    public static final float getDistance(long j) {
        // Euclidean length, so (3, 4) gives 5.
        return (float) Math.sqrt((getDy(j) * getDy(j)) + (getDx(j) * getDx(j)));
    }

    public static final float getDx(long j) {
        if (j == Unspecified) {
            throw new IllegalStateException("Offset is unspecified");
        }
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final float getDy(long j) {
        if (j == Unspecified) {
            throw new IllegalStateException("Offset is unspecified");
        }
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final long minus(long j, long j2) {
        return ListUtilsKt.offsetOf(getDx(j) - getDx(j2), getDy(j) - getDy(j2));
    }

    public static final long plus(long j, long j2) {
        return ListUtilsKt.offsetOf(getDx(j2) + getDx(j), getDy(j2) + getDy(j));
    }

    public static final long times(float f, long j) {
        return ListUtilsKt.offsetOf(getDx(j) * f, getDy(j) * f);
    }

    public static String toText(long j) {
        // Offsets that ListUtilsKt.isSpecified rejects get a fixed label without reaching getDx.
        if (!ListUtilsKt.isSpecified(j)) {
            return "Offset.Unspecified";
        }
        return "Offset(" + RefereeScreens.toFixed(getDx(j)) + ", " + RefereeScreens.toFixed(getDy(j)) + ")";
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by packed bits, which matches isEqualTo and hashCode.
        if (other instanceof Offset) {
            long otherValue = ((Offset) other).packedValue;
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
