/*
 * Flags warning type 40 for removal while the PZU_VOICE_WARNING_ENABLED preference is off.
 */
package app.filters;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class VoiceWarningFilter implements FilterRule {
    public final DefaultPreferences settings;

    public VoiceWarningFilter(DefaultPreferences settings) {
        this.settings = settings;
    }

    public boolean isWarningNeeded(int warningTypeId) {
        // With the preference on, nothing is flagged; with it off, only type 40 is flagged.
        return warningTypeId == 40 && !this.settings.getBoolean(PrefKey.PZU_VOICE_WARNING_ENABLED);
    }
}
