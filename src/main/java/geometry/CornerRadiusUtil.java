/*
 * Static helpers for a corner radius packed into a long. The x radius sits in the high 32 bits and
 * the y radius in the low 32 bits, each stored as raw float bits.
 */
package geometry;

import geometryutils.CornerRadii;
import f8.RefereeScreens;

public abstract class CornerRadiusUtil {
    public static final long Zero = CornerRadii.pack(0.0f, 0.0f);
    public static final int ZeroInt = 0;

    public static final boolean isEqualTo(long j, long j2) {
        return j == j2;
    }

    public static final float x(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final float y(long j) {
        return Float.intBitsToFloat((int) (4294967295L & j));
    }

    /**
     * Equal x and y print as one circular radius. Otherwise both values print in elliptical form.
     */
    public static String toText(long j) {
        if (x(j) == y(j)) {
            return "CornerRadius.circular(" + RefereeScreens.toFixed(x(j)) + ")";
        }
        return "CornerRadius.elliptical(" + RefereeScreens.toFixed(x(j)) + ", " + RefereeScreens.toFixed(y(j)) + ")";
    }
}
