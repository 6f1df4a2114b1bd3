package app.settings.display;

/**
 * Screen that can add or remove the autostart device preferences.
 */
interface AutostartPreferenceScreen extends PreferenceFinder {
    void removeAutostartPreferences();

    void addPreferencesFromXml(int prefXml);
}
