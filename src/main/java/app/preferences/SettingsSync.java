/*
 * Bridges a fixed set of local settings, spread over the default and persistent preference files,
 * to a synced Settings2 snapshot. currentState hashes the current values; when the hash differs
 * from the last one seen, it bumps the checksum revision and notifies the listener. buildSnapshot
 * reads the same values out, and applySnapshot writes incoming values back. toJsonObject and the
 * constructor carry the checksum and last hash across restarts.
 */
package app.preferences;

import app.core.brand.DebugFlags;
import app.core.service.NotifyingManager;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.devices.BluetoothDeviceResolver;
import app.devices.DeviceResolver;
import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.Settings2;
import g.a.lf.bluetooth.ViewMode;
import app.util.FormatUtils;
import ui.floatingicon.FloatingIcons;

import java.util.ArrayList;
import java.util.List;

public class SettingsSync extends NotifyingManager implements JsonObject.Convertible, SyncedSettings.Provider {

    public final DefaultPreferences settings;
    public final PersistentPreferences features;

    public final DeviceResolver deviceResolver;
    /**
     * Null until restored from data or set through setHashState. While it is null, currentState
     * returns a placeholder instead of tracking changes.
     */
    public Checksum hashState;
    /**
     * Hash of the value list from the last detected change. It is 0 when nothing was restored, so
     * the first currentState call normally counts as a change.
     */
    public int lastHash = 0;

    public SettingsSync(DefaultPreferences settings, PersistentPreferences features, Listener listener, JsonObject data, DeviceResolver deviceResolver) {
        super(listener);
        this.settings = settings;
        this.features = features;
        this.deviceResolver = deviceResolver;

        // Both entries are optional. The hash_code cast expects an Integer, which is what
        // toJsonObject writes.
        if (data.values.containsKey("settings.hash")) {
            hashState = new Checksum((JsonObject) data.values.get("settings.hash"));
        }

        if (data.values.containsKey("hash_code")) {
            lastHash = (Integer) data.values.get("hash_code");
        }
    }

    public void setHashState(Checksum hashState) {
        this.hashState = hashState;
        notifyListener();
    }

    @SuppressWarnings("ConstantConditions")
    public Checksum currentState() {
        // With no known checksum there is nothing to advance, so a placeholder with revision -1 is
        // returned and neither lastHash nor the listener is touched.
        if (hashState == null) {
            return new Checksum(null, -1, new byte[0]);
        }

        // Holds the same values, in the same order, that buildSnapshot reads, except that the
        // device list is hashed in its stored form. A setting left out of this list never changes
        // the hash.
        List<Object> settingsValues = new ArrayList<>();

        // Synchronized settings
        settingsValues.add(settings.getBoolean(PrefKey.SETTINGS_LIVE_TRIPS_MODE));
        settingsValues.add(settings.getBoolean(PrefKey.INDIVIDUAL_CT_AGREEMENT));
        settingsValues.add(settings.getBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED));
        settingsValues.add(settings.getStringOrDefault(PrefKey.BLUETOOTH_DEVICES));
        settingsValues.add(features.getBoolean(AppPreference.GOOGLE_ANALYTICS_ENABLED));
        settingsValues.add(features.getBoolean(AppPreference.FACEBOOK_ANALYTICS_ENABLED));
        settingsValues.add(features.getBoolean(AppPreference.ADWORDS_CONVERSION_REPORTER_ENABLED));
        settingsValues.add(settings.getBoolean(PrefKey.DISPLAY_FLOATING_ICON));
        settingsValues.add(FloatingIcons.modeOf(settings.getStringAsInt(PrefKey.FLOATING_ICON_MODE)));

        // List.hashCode combines the element hashes in order, so changing any one value normally
        // changes the result.
        int settingsHashCode = settingsValues.hashCode();
        // On a change the id is kept and the revision advances by one, e.g. a restored revision of
        // 4 becomes 5 and a null revision becomes 1. The checksum bytes are reset to empty.
        if (lastHash != settingsHashCode) {
            int revision = 0;
            if (hashState.revision != null) {
                revision = hashState.revision;
            }
            hashState = new Checksum(hashState.id, revision + 1, new byte[0]);
            lastHash = settingsHashCode;
            notifyListener();
        }
        return hashState;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject object = new JsonObject();
        object.put("settings.hash", hashState);
        object.values.put("hash_code", lastHash);
        return object;
    }

    /**
     * Access to current values of settings
     *
     * @return current settings values
     */
    public Settings2 buildSnapshot() {
        // deviceResolver is cast to BluetoothDeviceResolver, so any other implementation throws
        // ClassCastException here. The device list is converted to its sync form, unlike the raw
        // string hashed in currentState.
        Settings2 settings = new Settings2(
                this.settings.getBoolean(PrefKey.SETTINGS_LIVE_TRIPS_MODE),
                this.settings.getBoolean(PrefKey.INDIVIDUAL_CT_AGREEMENT),
                this.settings.getBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED),
                ((BluetoothDeviceResolver) deviceResolver).toSyncFormat(this.settings.getStringOrDefault(PrefKey.BLUETOOTH_DEVICES)),
                features.getBoolean(AppPreference.GOOGLE_ANALYTICS_ENABLED),
                features.getBoolean(AppPreference.FACEBOOK_ANALYTICS_ENABLED),
                features.getBoolean(AppPreference.ADWORDS_CONVERSION_REPORTER_ENABLED),
                this.settings.getBoolean(PrefKey.DISPLAY_FLOATING_ICON),
                FloatingIcons.modeOf(this.settings.getStringAsInt(PrefKey.FLOATING_ICON_MODE))
        );

        return settings;
    }

    /**
     * Applies the given settings
     *
     * @param settings to be applied
     */
    public void applySnapshot(Settings2 settings) {

        // BLUETOOTH_DEVICES
        String currentDevices = this.settings.getStringOrDefault(PrefKey.BLUETOOTH_DEVICES);
        String newDevices = settings.bluetoothAutostartDevicesJson;
        // An empty incoming device list leaves the stored list alone; otherwise the list is merged
        // with the current one and stored. A failing merge is logged and skipped so the other
        // settings still apply. When DebugFlags.debug is set, the exception is rethrown instead
        // and stops the rest.
        if (FormatUtils.isNotEmpty(newDevices)) {
            try {
                newDevices = ((BluetoothDeviceResolver) deviceResolver).mergeFromSync(newDevices, currentDevices);
                this.settings.putString(PrefKey.BLUETOOTH_DEVICES, newDevices);
            } catch (Exception e) {
                ClientEventLogger.getInstance().logException(LogCategory2.SYSTEM,
                        "Synchronization", e, "Exception");
                if (DebugFlags.debug) {
                    throw e;
                }
            }
        }

        // Regular preference settings
        applyFlag(this.settings, PrefKey.BLUETOOTH_AUTOSTART_ENABLED, settings.bluetoothAutostartEnabled);
        applyFlag(features, AppPreference.GOOGLE_ANALYTICS_ENABLED, settings.googleAnalyticsEnabled);
        applyFlag(features, AppPreference.FACEBOOK_ANALYTICS_ENABLED, settings.facebookAnalyticsEnabled);
        applyFlag(features, AppPreference.ADWORDS_CONVERSION_REPORTER_ENABLED, settings.adwordsConversionEnabled);

        applyFlag(this.settings, PrefKey.DISPLAY_FLOATING_ICON, settings.displayFloatingIcon);

        // Floating icon mode is stored only while the icon is displayed
        Boolean displayFloatingIcon = settings.displayFloatingIcon;
        ViewMode floatingIconMode = settings.floatingIconMode;
        // A null display flag, or a displayed icon without a mode, removes the stored mode so the
        // next read falls back to the resource default. A hidden icon is passed to
        // FloatingIcons.disable instead.
        if (displayFloatingIcon != null) {
            if (!displayFloatingIcon) {
                FloatingIcons.disable(this.settings);
            } else if (floatingIconMode != null) {
                this.settings.putIntAsString(PrefKey.FLOATING_ICON_MODE, floatingIconMode.value);
            } else {
                this.settings.remove(PrefKey.FLOATING_ICON_MODE);
            }
        } else {
            this.settings.remove(PrefKey.FLOATING_ICON_MODE);
        }

        // Notifies once after all writes, even when no value actually changed.
        notifyListener();
    }

    /**
     * A null value means the snapshot carries nothing for that flag, so the stored value is kept.
     */
    public final <T extends PreferenceKey> void applyFlag(BasePreferences<T> preferences, T flag, Boolean newValue) {
        if (newValue != null) {
            preferences.putBoolean(flag, newValue);
        }
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return this;
    }
}
