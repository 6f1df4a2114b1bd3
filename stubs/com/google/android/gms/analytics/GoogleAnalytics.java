/*
 * Stand-in for Google Analytics v4's GoogleAnalytics (com.google.android.gms.analytics; its
 * implementation, play-services-analytics-impl, is not on Maven Central): only what the app's
 * Application calls. A plain stand-in: it hands out trackers and a logger, and reaches no server.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /** A tracker configured by the XML resource configResId. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
