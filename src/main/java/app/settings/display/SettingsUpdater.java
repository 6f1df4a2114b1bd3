package app.settings.display;

import android.preference.Preference;

/**
 * Change listener of a settings screen that stores the new value and tells the key's listener.
 */
public interface SettingsUpdater extends Preference.OnPreferenceChangeListener {

    /**
     * Runs after a setting's new value is stored.
     */
    interface SettingsListener {
        void onSettingChanged(Object newValue);
    }
}
