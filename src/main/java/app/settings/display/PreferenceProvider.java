/*
 * Declares the key-to-Preference lookup that MapSettingsPreferences uses for its controls.
 */
package app.settings.display;

import android.preference.Preference;

public interface PreferenceProvider {
    Preference findPreferenceByKey(String property);
}
