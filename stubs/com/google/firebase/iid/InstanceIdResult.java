package com.google.firebase.iid;

/** Stand-in for the instance-id result: its messaging token. */
public interface InstanceIdResult {
    String getToken();
}
