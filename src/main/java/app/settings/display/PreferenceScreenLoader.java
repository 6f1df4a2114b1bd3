/*
 * Adds loading of extra preferences from a resource id to the key lookup.
 */
package app.settings.display;

public interface PreferenceScreenLoader extends PreferenceFinder {
    void addPreferences(int res);
}
