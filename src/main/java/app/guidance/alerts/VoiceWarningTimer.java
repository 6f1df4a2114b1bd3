/*
 * Plays a voice warning through the sound controller only while the preference allows it. It plays
 * at most once per 10,800,000 ms window.
 */
package app.guidance.alerts;

import app.audio.AudioBatch;
import app.audio.AudioEntry;
import app.audio.SoundController;
import app.map.listeners.MapMarker;
import app.navigation.voice.Maneuver;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class VoiceWarningTimer implements MapMarker {
    public final static AudioEntry warningEvent = new AudioEntry(
        Maneuver.SCHOOL, null);
    public final DefaultPreferences settings;
    public final SoundController announcer;
    /**
     * Null until the first warning plays; calls made while the preference is off record nothing.
     */
    public Long lastWarningTime = null;

    public VoiceWarningTimer(DefaultPreferences settings, SoundController announcer) {
        this.settings = settings;
        this.announcer = announcer;
    }

    public void maybeWarn() {
        long now = System.currentTimeMillis();
        boolean firstWarningOnRoute = lastWarningTime == null;
        boolean alertsEnabled = settings.getBoolean(PrefKey.PZU_VOICE_WARNING_ENABLED);
        // the previous warning is older than three hours
        boolean warningExpired = lastWarningTime != null
            && now - lastWarningTime > 10800000L;
        boolean isDueForNewWarning = alertsEnabled
            && (firstWarningOnRoute || warningExpired);
        if (isDueForNewWarning) {
            lastWarningTime = System.currentTimeMillis();
            announcer.playSequence(
                new AudioBatch(warningEvent, Long.MAX_VALUE),
                2, null);
        }
    }
}
