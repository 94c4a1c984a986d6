package app.imageloader;

import kotlin.NoWhenBranchMatchedException;

import image.request.ImageRequestDefaults;

import ui.size.DefaultSizeResolver;

public abstract class CacheStateChecks {

    public static final ImageRequestDefaults defaultEngine = new ImageRequestDefaults();

    /**
     * Ordinal 0 of request.e never allows a read and 1 always does. Ordinal 2 allows one only when
     * request.y.a is null and request.v is a DefaultSizeResolver.
     */
    public static final boolean isMemoryCacheReadable(e4.i_2 request) {
        int ordinal = request.e.ordinal();
        if (ordinal == 0) {
            return false;
        }
        if (ordinal == 1) {
            return true;
        }
        // Any ordinal past 2 is an unexpected state and throws.
        if (ordinal != 2) {
            throw new NoWhenBranchMatchedException();
        }
        return request.y.a == null && (request.v instanceof DefaultSizeResolver);
    }
}
