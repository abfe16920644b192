// Stand-in for Firebase Authentication (not served; its sign-in server can't be had here). Nobody
// is signed in until a test calls signIn(uid); the start command starts signed out.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public FirebaseUser signIn(String uid) {
        currentUser = new FirebaseUser(uid);
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
