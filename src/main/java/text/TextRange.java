/*
 * Packs a text span's two ends into one long. Most operations are static and work on that raw
 * long, and the TextRange instance adds only equals, hashCode and toString around it.
 */
package text;

import ranges.RangeFactory;

public final class TextRange {
    public static final int DEFAULT_INT_VALUE;
    public static final long ZERO;
    // Start in the upper 32 bits, end in the lower 32 bits.
    public final long packed;

    static {
        DEFAULT_INT_VALUE = 0;
        ZERO = RangeFactory.packRange(0, 0);
    }

    public TextRange(long j) {
        this.packed = j;
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static final boolean isCollapsed(long j) {
        // Both halves are compared as signed ints, so start 5 and end 5 is collapsed while start 5
        // and end 6 is not.
        return ((int) (j >> 32)) == ((int) (j & 4294967295L));
    }

    public static final int getLength(long j) {
        // Max minus min keeps the length non-negative even when the range is reversed; start 8 and
        // end 3 gives 5.
        return getMax(j) - getMin(j);
    }

    public static final int getMax(long j) {
        // Casting the shifted value keeps the upper half with its sign, and masking with
        // 4294967295L before casting extracts the lower half.
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        return i > i2 ? i : i2;
    }

    public static final int getMin(long j) {
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        return i > i2 ? i2 : i;
    }

    public static final boolean getReversed(long j) {
        // True only when the start is strictly past the end, as with start 8 and end 3; a
        // collapsed range is not reversed.
        return ((int) (j >> 32)) > ((int) (j & 4294967295L));
    }

    public static String format(long j) {
        return "TextRange(" + ((int) (j >> 32)) + ", " + ((int) (j & 4294967295L)) + ')';
    }

    public final boolean equals(Object obj) {
        // Only another TextRange with an identical packed value is equal; a boxed Long holding the
        // same bits is not.
        if (obj instanceof TextRange) {
            if (this.packed == ((TextRange) obj).packed) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    public final String toString() {
        return format(this.packed);
    }
}
