/*
 * Stand-in for Firebase Instance ID's FirebaseInstanceId (com.google.firebase.iid, not on Maven
 * Central): only what the app calls. A plain stand-in for the push service: no token has been
 * issued, so getToken() answers null, as the real one does before registration completes, and
 * getInstanceId() fails as the real one does when the push service is not available.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return null;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
