package com.google.firebase.auth;

/** Stand-in for the result of FirebaseUser.getIdToken. */
public final class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
