/*
 * Stand-in for Google Analytics v4's Tracker (com.google.android.gms.analytics, not on Maven
 * Central): only what the app calls. A plain stand-in: send keeps the last hit and reaches no
 * server.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final int configResId;
    private boolean advertisingIdCollection;
    private Map<String, String> lastHit;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        this.advertisingIdCollection = enabled;
    }

    public void send(Map<String, String> params) {
        this.lastHit = new HashMap<>(params);
    }
}
