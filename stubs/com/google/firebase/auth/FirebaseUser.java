// Stand-in for a signed-in Firebase user. Its ID token is its uid, which is how the backend
// stand-in of stubs/ knows the user; each token it hands out expires an hour later.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(uid, System.currentTimeMillis() / 1000 + 3600));
    }
}
