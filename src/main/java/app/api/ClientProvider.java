package app.api;

import io.ktor.client.HttpClient;

import app.auth.TokenStore;

public final class ClientProvider {
    public static final HttpClient httpClient;

    static {
        // This is the same instance as HttpClientHolder.client, not a second client.
        httpClient = HttpClientHolder.client;
    }

    public static final String authorizationHeader() {
        // The "Bearer " prefix is joined with the access token in memory; a missing one reads "null".
        return "Bearer " + TokenStore.INSTANCE.getAccessToken();
    }
}
