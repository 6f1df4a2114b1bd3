package app.core.autostart;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

/**
 * The user's Bluetooth autostart switch (BLUETOOTH_AUTOSTART_ENABLED).
 */
public class AutostartEnabledState implements AutostartState {

    public final DefaultPreferences preferences;

    public AutostartEnabledState(DefaultPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isEnabled() {
        return preferences.getBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED);
    }
}
