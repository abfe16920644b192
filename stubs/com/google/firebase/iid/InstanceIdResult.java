// Stand-in for the instance-id result: its messaging token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
