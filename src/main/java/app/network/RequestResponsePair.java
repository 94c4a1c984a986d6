package app.network;

import x7.w_2;

/**
 * Pairs a request with a response; both fields are fixed at construction.
 */
public final class RequestResponsePair {
    public final w_2 request;
    public final HttpResponse2 response;

    public RequestResponsePair(w_2 httpRequest, HttpResponse2 httpResponse2) {
        this.request = httpRequest;
        this.response = httpResponse2;
    }
}
