/*
 * Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase.iid, not on Maven
 * Central): only what the app's TokenSuccessListener calls.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
