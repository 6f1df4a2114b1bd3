/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase.analytics; its
 * implementation, play-services-measurement-api, is not on Maven Central): only what the app's
 * Application and the app's analytics bridge call. A plain stand-in: it keeps the collection switch,
 * writes each logged event to the system log and reaches no server.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    /** Drops what was collected so far; nothing is kept here. */
    public void resetAnalyticsData() {
    }

    /** Writes the event to the system log while collection is enabled. */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.d("FA", "Logging event: " + name + ", " + params);
        }
    }
}
