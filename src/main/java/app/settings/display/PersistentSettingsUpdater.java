/*
 * Applies preference changes. Boolean values are written to PersistentPreferences and the
 * dependency controller is refreshed. Then the SettingsListener registered for that key, if any,
 * is told the new value.
 */
package app.settings.display;

import android.content.Context;
import android.preference.Preference;

import app.preferences.PersistentPreferences;
import app.preferences.AppPreference;
import app.ui.dialogs.PreferenceDependencyController;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PersistentSettingsUpdater implements SettingsUpdater {
    public static final Logger logger = LoggerFactory.getLogger(PersistentSettingsUpdater.class);
    public final PersistentPreferences preferences;
    public final PreferenceDependencyController checkBoxHelper;
    public final Context context;
    /**
     * Holds one listener per key, kept in insertion order.
     */
    public final Map<AppPreference, SettingsListener> listeners;

    public PersistentSettingsUpdater(PersistentPreferences preferences, PreferenceDependencyController checkBoxHelper, Context context) {
        this.preferences = preferences;
        this.checkBoxHelper = checkBoxHelper;
        this.context = context;
        this.listeners = new LinkedHashMap<AppPreference, SettingsListener>();
    }

    public void addListener(AppPreference key, SettingsListener listener) {
        // A second registration for the same key is logged as an error and then replaces the
        // earlier listener.
        if (listeners.containsKey(key)) {
            logger.error("Overriding listener for key " + key);
        }

        this.listeners.put(key, listener);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null preference or value rejects the change, so nothing is stored and no listener
        // runs.
        if (preference == null || newValue == null)
            return false;

        AppPreference key = AppPreference.findByName(context, preference.getKey());

        // Non-boolean values skip the store and the refresh but still reach the listener below.
        if (newValue instanceof Boolean) {
            preferences.putBoolean(key, (Boolean) newValue);
            checkBoxHelper.updateAllPreferences(false);
        }

        SettingsListener listener = listeners.get(key);

        if (listener != null) {
            listener.onSettingChanged(newValue);
        }

        return true;
    }


}
