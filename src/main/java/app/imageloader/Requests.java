package app.imageloader;

import kotlin.NoWhenBranchMatchedException;

import image.request.DefaultRequestOptions;

import ui.size.DefaultSizeResolver;

public abstract class Requests {

    public static final DefaultRequestOptions DEFAULT_REQUEST_OPTIONS = new DefaultRequestOptions();

    /**
     * Ordinal 0 of request.e never allows an inexact size and 1 always does. Ordinal 2 allows one only when
     * request.y.a is null and request.v is a DefaultSizeResolver.
     */
    public static final boolean getAllowInexactSize(e4.i_2 request) {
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
