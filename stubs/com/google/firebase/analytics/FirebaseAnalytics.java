/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase.analytics; its
 * implementation, play-services-measurement-api, is not on Maven Central): only what the app's
 * Application calls. A plain stand-in: it keeps the collection switch and reaches no server.
 */
package com.google.firebase.analytics;

import android.content.Context;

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
}
