package app.settings.result;

import android.content.Context;
import android.content.Intent;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.settings.display.PreferenceFinder;
import app.ui.dialogs.DialogType;

/**
 * Stores the fuel consumption that a number dialog of SettingsDialogLauncherActivity returned.
 * Other results, and a dialog closed without a value, change nothing.
 */
public final class ActivityResultHelper {

    private ActivityResultHelper() {
    }

    public static void handleResult(Intent data, PreferenceFinder finder) {
        if (data == null || data.getAction() == null || !data.hasExtra("key.extra_data_0")) {
            return;
        }
        final PrefKey key;
        switch (DialogType.valueOf(data.getAction())) {
            case DIALOG_SETTINGS_FUEL_MIN_CONSUMPTION:
                key = PrefKey.FUEL_CONSUMPTION_MIN;
                break;
            case DIALOG_SETTINGS_FUEL_MAX_CONSUMPTION:
                key = PrefKey.FUEL_CONSUMPTION_MAX;
                break;
            case DIALOG_SETTINGS_FUEL_HWS_CONSUMPTION:
                key = PrefKey.FUEL_CONSUMPTION_HWS;
                break;
            default:
                return;
        }
        // The finder is the settings screen: an activity, or a fragment of one.
        Context context = finder instanceof Context ? (Context) finder
                : finder instanceof android.app.Fragment ? ((android.app.Fragment) finder).getActivity() : null;
        if (context != null) {
            new DefaultPreferences(context).putFloat(key, data.getFloatExtra("key.extra_data_0", 0f));
        }
    }
}
