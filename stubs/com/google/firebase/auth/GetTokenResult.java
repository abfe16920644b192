// Stand-in for the result of FirebaseUser.getIdToken.
package com.google.firebase.auth;

public final class GetTokenResult {
    private final String token;
    private final long expirationTimestamp;

    public GetTokenResult(String token, long expirationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
    }

    public String getToken() {
        return token;
    }

    /** When the token expires, in seconds since the epoch. */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
