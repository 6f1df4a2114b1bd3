/*
 * Copies selected entries of the old string registry into the current preferences, at most once
 * per preference store. definitions ties each old registry key to a PrefKey and a ValueType.
 * mergeSettings indexes them by key and converts each matching value to the type that key needs.
 * Registry keys with no definition are ignored.
 */
package app.persistence;

import android.content.Context;

import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.HashMap;
import java.util.Map;

public class SettingsMerger {
    /**
     * Each entry pairs a value type and target PrefKey with the old registry key. TO_CHANGE
     * entries are converted one by one inside mergeSettings.
     */
    public static final Definition[] definitions = {new Definition(ValueType.INTEGER, PrefKey.PARKING_PAYMENT_HINT, "parking_payment.count.1"), new Definition(ValueType.TO_CHANGE, PrefKey.BACKLIGHT_BRIGHTNESS_TYPE, "user.backlight_brightness_type"), new Definition(ValueType.BOOLEAN, PrefKey.BACKLIGHT_BRIGHTNESS_SMART, "user.backlight_brightness_smart"), new Definition(ValueType.BOOLEAN, PrefKey.BACKLIGHT_BRIGHTNESS_CHARGER, "user.backlight_brightness_charger"), new Definition(ValueType.TO_CHANGE, PrefKey.BACKLIGHT_BRIGHTNESS_DAY, "user.backlight_brightness_day"), new Definition(ValueType.TO_CHANGE, PrefKey.BACKLIGHT_BRIGHTNESS_NIGHT, "user.backlight_brightness_night"), new Definition(ValueType.TO_CHANGE, PrefKey.FREQUENT_SOUND_OPTION_FROM_8_2, "user.sound_frequency_option_8_2"), new Definition(ValueType.BOOLEAN, PrefKey.AUTOREROUTING_ENABLED, "user.autorerouting_enabled"), new Definition(ValueType.BOOLEAN, PrefKey.EUROPEAN_AUTOREROUTING_ENABLED, "user.european_autorerouting_enabled"), new Definition(ValueType.BOOLEAN, PrefKey._3D_VIEW, "user.3d_view"), new Definition(ValueType.BOOLEAN, PrefKey.POSITION_SENDING, "user.position_sending"), new Definition(ValueType.BOOLEAN, PrefKey.DAY_NIGHT_SWITCHING, "user.day_night_switching"), new Definition(ValueType.BOOLEAN, PrefKey.AUTO_UPDATE, "user.auto.update"), new Definition(ValueType.BOOLEAN, PrefKey.AUTO_ZOOM, "map.auto.zoom"), new Definition(ValueType.TO_CHANGE, PrefKey.SOUND_AUTO_VOLUME, "sound.auto_volume"), new Definition(ValueType.TO_CHANGE, PrefKey.SOUND_AUTO_VOLUME_THRESHOLD, "sound.auto_volume.threshold"), new Definition(ValueType.STRING, PrefKey.SETTINGS_TRIP_TYPE, "trip_type"), new Definition(ValueType.INTEGER, PrefKey.MAP_ZOOM_LEVEL, "map.zoom.level"), new Definition(ValueType.BOOLEAN, PrefKey.NIGHT_VISION, "mapview.nightvision.1"), new Definition(ValueType.STRING, PrefKey.REGISTRATION_EMAIL, "registration.email"), new Definition(ValueType.STRING, PrefKey.STORED_EMAIL, "stored.email"), new Definition(ValueType.BOOLEAN, PrefKey.MARKETING_ACK, "marketing.ack"), new Definition(ValueType.BOOLEAN, PrefKey.SOUND_ADD_TURN_SOUND, "sound.add_turn_sound"), new Definition(ValueType.BOOLEAN, PrefKey.MAP_SHOW_MY_POINTS, "map.show.my_points"), new Definition(ValueType.BOOLEAN, PrefKey.MAP_SHOW_COMPASS, "map.show.compass"), new Definition(ValueType.FLOAT, PrefKey.FUEL_CONSUMPTION_MIN, "fuel.consumption.min"), new Definition(ValueType.FLOAT, PrefKey.FUEL_CONSUMPTION_MAX, "fuel.consumption.max"), new Definition(ValueType.FLOAT, PrefKey.FUEL_CONSUMPTION_HWS, "fuel.consumption.hws"), new Definition(ValueType.TO_CHANGE, PrefKey.SPEED_LIMIT_WARNING_LEVEL, "speed.limit.warning.level"), new Definition(ValueType.INTEGER, PrefKey.VOICE_COST_PROMPT_COUNTER, "voice.cost.prompt.counter"), new Definition(ValueType.BOOLEAN, PrefKey.TRIP_SURROUNDINGS_ABROAD, "trip_surroundings_abroad"), new Definition(ValueType.STRING, PrefKey.SSO_TOKEN, "sso.token"), new Definition(ValueType.BOOLEAN, PrefKey.RADAR_CONFIRMATION_ENABLED, "radar.confirmation.enabled"), new Definition(ValueType.BOOLEAN, PrefKey.VERBOSE_BUILDINGS, "verbose.buildings"), new Definition(ValueType.BOOLEAN, PrefKey.WEBTRIP_ALLOWED, "webtrips.allow"), new Definition(ValueType.BOOLEAN, PrefKey.ROUTE_SETTING_DIALOG_ALLOW, "route.setting.dialog.allow")};

    /**
     * A null map, which FileStore.load gives for a missing or unreadable registry file, does
     * nothing.
     */
    public static void mergeSettings(Context context, Map<String, String> map) {
        if (map != null) {
            BasePreferences defaultPreferences = new DefaultPreferences(context);
            // The marker preference is checked and committed before any value is written. If
            // parsing later throws, for example NumberFormatException from a non-numeric INTEGER
            // value, the remaining entries are skipped and the merge is not attempted again.
            if (!defaultPreferences.prefs.contains("com.pellevio.settings.MERGED.1")) {
                defaultPreferences.prefs.edit().putBoolean("com.pellevio.settings.MERGED.1", true).commit();
                // Lookup by old registry key. If two definitions shared a key, the later one would
                // win.
                Map hashMap = new HashMap();
                for (Definition definition : definitions) {
                    hashMap.put(definition.key, definition);
                }
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    Definition definition2 = (Definition) hashMap.get(entry.getKey());
                    if (definition2 != null) {
                        switch (definition2.type) {
                            case INTEGER:
                                // Integer.parseInt accepts only decimal integers, so "12" works
                                // and "12.0" throws.
                                defaultPreferences.putInt(definition2.setting, Integer.parseInt(entry.getValue()));
                                break;
                            case BOOLEAN:
                                // Only the exact string "1" becomes true; "true" or "0" become
                                // false.
                                defaultPreferences.putBoolean(definition2.setting, "1".equals(entry.getValue()));
                                break;
                            case FLOAT:
                                // The value is parsed as a long and scaled by 1/1048576, so
                                // "7340032" is stored as 7.0f.
                                defaultPreferences.putFloat(definition2.setting, Float.valueOf((float) (((double) Long.parseLong(entry.getValue())) * 9.5367431640625E-7d)));
                                break;
                            case STRING:
                                defaultPreferences.putString(definition2.setting, entry.getValue());
                                break;
                            case TO_CHANGE:
                                // values whose stored type changed between versions
                                switch (definition2.setting) {
                                    // Any value other than "SYSTEM" is stored as true.
                                    case BACKLIGHT_BRIGHTNESS_TYPE:
                                        defaultPreferences.putBoolean(definition2.setting, !entry.getValue().equals("SYSTEM"));
                                        break;
                                    case BACKLIGHT_BRIGHTNESS_DAY:
                                    case BACKLIGHT_BRIGHTNESS_NIGHT:
                                        // These values are parsed directly as floats with no
                                        // scaling, unlike the FLOAT case.
                                        defaultPreferences.putFloat(definition2.setting, Float.valueOf(Float.parseFloat(entry.getValue())));
                                        break;
                                    case SOUND_AUTO_VOLUME:
                                    case SOUND_AUTO_VOLUME_THRESHOLD:
                                    case FREQUENT_SOUND_OPTION_FROM_8_2:
                                    case SPEED_LIMIT_WARNING_LEVEL:
                                        // These values are stored unchanged, as strings.
                                        defaultPreferences.putString(definition2.setting, String.valueOf(entry.getValue()));
                                        break;
                                    // A TO_CHANGE definition for any other PrefKey writes nothing.
                                    default:
                                        break;
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects the conversion that mergeSettings applies to a registry value.
     */
    public enum ValueType {
        BOOLEAN, INTEGER, FLOAT, STRING, TO_CHANGE
    }

    /**
     * key is the old registry name, and setting is the preference it is written to.
     */
    public static class Definition {
        public final String key;
        public final ValueType type;
        public final PrefKey setting;

        public Definition(ValueType type, PrefKey setting, String key) {
            this.key = key;
            this.type = type;
            this.setting = setting ;
        }
    }
}
