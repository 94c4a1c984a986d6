/*
 * Pairs a network request with a cached response, storing each exactly as given.
 */
package app.network;

import x7.w_2;

public final class CacheStrategy {
    public final w_2 networkRequest;
    public final HttpResponse2 cacheResponse;

    public CacheStrategy(w_2 networkRequest, HttpResponse2 cacheResponse) {
        this.networkRequest = networkRequest;
        this.cacheResponse = cacheResponse;
    }
}
