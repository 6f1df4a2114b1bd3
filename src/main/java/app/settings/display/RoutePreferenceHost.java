/*
 * Preference screen that RouteSettingsController reloads, fills from XML resources and searches by
 * key.
 */
package app.settings.display;

import android.preference.Preference;

public interface RoutePreferenceHost {
	void reloadPreferences();
	void addPreferences(int preferenceXmlId);
	Preference findPreferenceByKey(String key);
}
