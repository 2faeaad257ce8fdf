/*
 * Immutable holder of a user's token and uid. OkHttpApiService reads both from the session on
 * every request; it sends uid when that is non-null and sends the token only for user-token
 * queries.
 */
package co.brimelia.api.okhttp;

import co.brimelia.api.ApiUser;

/**
 * The token and uid of the signed-in user, as the API client sends them with each request.
 */
public class UserCredentials implements ApiUser {
    private final String token;
    private final String uid;

    public UserCredentials(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
