package app.preferences;

/**
 * The settings that the server sync carries. SettingsSync provides them; nothing is called through
 * these types.
 */
public interface SyncedSettings {

    interface Provider {
    }
}
