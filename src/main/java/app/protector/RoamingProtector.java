package app.protector;

import android.content.Context;
import android.os.Build;

import app.core.Constants;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import g.a.sg.a.traffic.NetworkType;

public class RoamingProtector {
	public static final String TAG = Constants.TAG;

	/**
	 * Byte thresholds: 1 << 20 is 1 MB and 5 << 20 is 5 MB. buildDataWarning warns once as usage
	 * first passes each one.
	 */
	public static final long[] DATA_WARNING_STEPS = { 1 << 20, 5 << 20 };

	public static boolean isRoamingProtectorOn(Context context) {
		BasePreferences<PrefKey> prefs = new DefaultPreferences(context);
		return prefs.getBoolean(PrefKey.ROAMING_PROTECTOR_NOTIFICATION_SWITCH);
	}

	public static NetworkType getRoamingType() {
		return NetworkType.MOBILE_ROAM;
	}

	public static NetworkType getHomeType() {
		return NetworkType.MOBILE_HOME;
	}

	/**
	 * @param context {@link Context} used for preference read
	 * @return true if API level is Oreo or higher OR we have simple roaming preference set
	 */
	public static boolean isSimpleProtectionSupported(Context context) {
		BasePreferences<PrefKey> prefs = new DefaultPreferences(context);
		// On Oreo or newer this is always true, and the preference is read only on older levels.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || prefs.getBoolean(PrefKey.IS_SIMPLE_ROAMING_PROTECTOR);
	}
}
