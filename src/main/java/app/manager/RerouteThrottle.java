/*
 * Decides whether an automatic reroute may happen. tryRequest limits requests with a backoff that
 * grows with the number of allowed attempts made within five minutes of each other, and keeps its
 * counters in the instance. shouldAutoreroute checks location accuracy, distance from the route
 * and speed, then the preference flags and the roaming state.
 */
package app.manager;

import android.os.SystemClock;

import app.core.service.RoamingMonitor;
import app.model2.LocationInfo;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class RerouteThrottle {
    public final boolean strictMode;
    public final RoamingMonitor routingConfig;
    public final DefaultPreferences featureFlags;
    public int failureCount;
    public long lastAttemptTime;
    /**
     * Milliseconds that must pass after lastAttemptTime; 0 until failureCount exceeds 3.
     */
    public long backoffMillis;

    public RerouteThrottle(boolean strictMode, RoamingMonitor routingConfig, DefaultPreferences featureFlags) {
        this.strictMode = strictMode;
        this.routingConfig = routingConfig;
        this.featureFlags = featureFlags;
    }

    /**
     * Allows a request only once more than backoffMillis has passed since the last allowed one,
     * and denied calls change nothing. An allowed call within 300000 ms of the previous one raises
     * failureCount, otherwise the count resets to 0, and the backoff becomes 20 s for each count
     * above 3. Example: quick attempts give counts 1, 2 and 3 with no wait, then 20 s after the
     * 4th and 40 s after the 5th.
     */
    public boolean tryRequest() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - this.lastAttemptTime;
        boolean shouldAllow = elapsed > this.backoffMillis;

        if (shouldAllow) {
            if (elapsed < 300000L) {
                this.failureCount++;
            } else {
                this.failureCount = 0;
            }

            this.backoffMillis = (long)Math.max(0, this.failureCount - 3) * 20000L;
            this.lastAttemptTime = now;
        }

        return shouldAllow;
    }

    /**
     * Accuracy must be unknown or under 50. Then either strict mode, or more than 70 off route at
     * a known speed above 10 km/h, is required. Finally one of the two flags must be on, and the
     * plain one also needs isWifiOrNotRoaming.
     */
    public boolean shouldAutoreroute(double distanceToRoute, LocationInfo location) {
        Float accuracy = location.getEffectiveAccuracy();
        boolean accuracyGoodEnough = accuracy == null || accuracy < 50.0F;
        if (!accuracyGoodEnough) {
            return false;
        }

        Float speedKmh = location.getSpeedKmh();
        boolean shouldReroute = this.strictMode || distanceToRoute > 70.0 && speedKmh != null && speedKmh > 10.0F;
        if (!shouldReroute) {
            return false;
        }

        boolean rerouteEnabled = false;
        // The European flag alone enables rerouting and skips the roaming check.
        if (this.featureFlags.getBoolean(PrefKey.EUROPEAN_AUTOREROUTING_ENABLED)) {
            rerouteEnabled = true;
        } else if (this.featureFlags.getBoolean(PrefKey.AUTOREROUTING_ENABLED)) {
            rerouteEnabled = this.routingConfig.isWifiOrNotRoaming();
        }
        return rerouteEnabled;
    }
}
