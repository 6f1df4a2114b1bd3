package app.settings.display;

import android.preference.Preference;

/**
 * RouteSettingsController builds and rebuilds its screen only through these three calls.
 */
public interface RoutePreferenceHost {
	void reloadPreferences();
	void addPreferencesFromResource2(int preferenceXmlId);
	Preference findPreference2(String key);
}
