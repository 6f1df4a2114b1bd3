/*
 * Keeps the day/night state in the NIGHT_VISION preference and tells registered listeners when it
 * flips. setDayTime2 takes both manual and automatic requests. A manual request always applies. An
 * automatic one applies only when day/night switching is enabled and the last manual change is
 * more than 12 hours old.
 */
package app.core.service;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.LegacyLogEvent;

import app.backlight.DaytimeListener;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;

public class DayTimeManager {

    public final DefaultPreferences preferences;
    public final ArrayList<DaytimeListener> listeners;
    public final LogEventSenderApi logger;
    public long lastManualChangeTime;

    public DayTimeManager(DefaultPreferences preferences, LogEventSenderApi logger) {
        super();
        this.preferences = preferences;
        this.listeners = new ArrayList<>();
        this.logger = logger;
    }

    /**
     * Returns true when the NIGHT_VISION preference is off; setDayTime2 compares this with
     * isDayTime, so true stands for day.
     */
    public boolean isNightVisionEnabled() {
        return !this.preferences.getBoolean(PrefKey.NIGHT_VISION);
    }

    public void setDayTime2(boolean isDayTime, boolean manualChange) {
        ((LogEventSender) this.logger).sendEvent(new LegacyLogEvent("Manager", LogCategory.DAYLIGHT, String.format("setDayTime(isDayTime=%b, manualChange=%b)", Boolean.valueOf(isDayTime), Boolean.valueOf(manualChange))));
        // Wall-clock now, used both for the 12-hour test and as the new manual stamp.
        long expirationTime = System.currentTimeMillis();
        boolean isAutoSwitchingEnabled = this.preferences.getBoolean(PrefKey.DAY_NIGHT_SWITCHING);
        // read once, before the preference may be changed below
        boolean currentDayTime = isNightVisionEnabled();
        // Example: auto-switching on, last manual change at t, automatic call at t + 8 h gives
        // 28,800,000 ≤ 43,200,000, so it is ignored; at t + 13 h it applies. With
        // lastManualChangeTime 0 an automatic call applies at once.
        boolean changeExpired = (isAutoSwitchingEnabled && expirationTime - this.lastManualChangeTime > 43200000L) || manualChange;

        // Only a real flip writes the preference and calls listeners; a request matching the
        // stored state changes nothing.
        if (changeExpired && (currentDayTime != isDayTime)) {
            this.preferences.putBoolean(PrefKey.NIGHT_VISION, !isDayTime);
            for (DaytimeListener listener : this.listeners) {
                listener.onDaytimeChanged(isDayTime);
            }
        }

        // A manual call stamps the time, holding off automatic changes for 12 hours; an automatic
        // call that finds the state already matching clears the stamp, ending the hold early.
        if (manualChange) {
            this.lastManualChangeTime = expirationTime;

        } else if (currentDayTime == isDayTime) {
            this.lastManualChangeTime = 0L;
        }
    }

    /**
     * Duplicates, as judged by equals, are not added twice, so a listener is called once per flip.
     */
    public void addListener(DaytimeListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }
}
