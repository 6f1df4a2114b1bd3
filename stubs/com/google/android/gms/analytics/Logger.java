/*
 * Stand-in for Google Analytics v4's Logger (com.google.android.gms.analytics, not on Maven
 * Central): only what the app's Application calls.
 */
package com.google.android.gms.analytics;

public class Logger {
    private int logLevel;

    public void setLogLevel(int level) {
        this.logLevel = level;
    }
}
