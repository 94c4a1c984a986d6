package app.api;

import app.auth.TokenStore;

public final class ClientProvider {
    public static final String authorizationHeader() {
        // The "Bearer " prefix is joined with the access token in memory; a missing one reads "null".
        return "Bearer " + TokenStore.INSTANCE.getAccessToken();
    }
}
