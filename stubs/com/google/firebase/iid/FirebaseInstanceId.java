/*
 * Stand-in for Firebase Instance ID's FirebaseInstanceId (com.google.firebase.iid, not on Maven
 * Central): only what the app calls. A plain stand-in for the push service: no token has been
 * issued, so getToken() answers null, as the real one does before registration completes.
 */
package com.google.firebase.iid;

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
}
