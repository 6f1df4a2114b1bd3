/*
 * Declares a lookup that returns the Preference stored under a string key.
 */
package app.settings.display;

import android.preference.Preference;

public interface PreferenceFinder {
    Preference findPreferenceByKey(String name);
}
