/*
 * Stores error-policy settings in a private SharedPreferences file. applySettings writes the
 * THROW_EXCEPTION flag from the given speed settings. The nested source maps a resource entry name
 * back to its ExceptionPreference key.
 */
package app.core.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.model2.ExceptionSpeedSettings;
import app.preferences.BasePreferences;
import app.preferences.ExceptionPreference;
import app.preferences.PreferenceKey;

public class ErrorPolicySettings {

	public final PreferencesSource source;

	public ErrorPolicySettings(Context context) {
		this.source = new PreferencesSource(context);
	}

	public void applySettings(ExceptionSpeedSettings exceptionSpeedSettings) {
		// A null canThrowExceptions is stored as false, so the preference is always written.
		this.source.putBoolean(ExceptionPreference.THROW_EXCEPTION, exceptionSpeedSettings.canThrowExceptions != null ? exceptionSpeedSettings.canThrowExceptions : false);
	}

	public static class PreferencesSource extends BasePreferences {

		public PreferencesSource(Context context) {
			super(context);
		}

		@Override
		public SharedPreferences openPreferences(Context context) {

			return context.getSharedPreferences("com.welrira.customizable", Context.MODE_PRIVATE);
		}

		@Override
		public PreferenceKey findKey(Resources resources, String keyName) {

			for (ExceptionPreference pref : ExceptionPreference.values()) {
				if (resources.getResourceEntryName(pref.resId).equals(keyName)) {
					return pref;
				}
			}

			return null;
		}
	}
}
