package app.settings.display;

import android.app.Activity;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui.dialogs.DialogType;

/**
 * Wires the fuel page's three consumption entries: each shows its stored value and opens the
 * number dialog of SettingsDialogLauncherActivity for it. ActivityResultHelper stores the answer.
 */
public class FuelPreferences {
    /**
     * The dialog keeps a value, in litres per 100 km, between MIN_STEPS and MAX_STEPS times
     * INTERVAL.
     */
    public static final float INTERVAL = 1f;
    public static final int MIN_STEPS = 1;
    public static final int MAX_STEPS = 30;

    public FuelPreferences(Activity activity, PreferenceFinder preferenceFinder) {
        bind(activity, preferenceFinder, PrefKey.FUEL_CONSUMPTION_MIN, DialogType.DIALOG_SETTINGS_FUEL_MIN_CONSUMPTION);
        bind(activity, preferenceFinder, PrefKey.FUEL_CONSUMPTION_MAX, DialogType.DIALOG_SETTINGS_FUEL_MAX_CONSUMPTION);
        bind(activity, preferenceFinder, PrefKey.FUEL_CONSUMPTION_HWS, DialogType.DIALOG_SETTINGS_FUEL_HWS_CONSUMPTION);
    }

    private static void bind(final Activity activity, PreferenceFinder preferenceFinder, PrefKey key, final DialogType type) {
        final float value = new DefaultPreferences(activity).getFloat(key);
        final String units = activity.getString(R.string.fuel_consumption_unit);
        Preference preference = preferenceFinder.findPreferenceByKey(key.getResourceName(activity));
        preference.setSummary(value + " " + units);
        preference.setOnPreferenceClickListener(clicked -> {
            SettingsDialogLauncherActivity.launch(activity, type, new Object[]{
                    value, units, INTERVAL, MIN_STEPS, MAX_STEPS, String.valueOf(clicked.getTitle())});
            return true;
        });
    }
}
