/*
 * Operations a settings screen provides so the Bluetooth autostart devices section can be removed
 * or inflated from XML.
 */
package app.settings.display;

public interface AutostartPreferenceScreen extends PreferenceFinder {
    void removeAutostartPreferences();

    void addPreferences(int prefXml);
}
