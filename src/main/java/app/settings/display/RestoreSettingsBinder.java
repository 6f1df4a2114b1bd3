/*
 * Attaches the clean-up and restore-defaults click listeners to two preferences found by their
 * string-resource keys, and can detach them again. The constructor binds at once, so both
 * preferences must already be findable through the PreferenceFinder by then, because the returned
 * button is used without a null check.
 */
package app.settings.display;

import android.app.Activity;
import android.preference.Preference;

import com.welrira.WelriRa.R;

public class RestoreSettingsBinder {
	public final Activity activity;

	public final PreferenceFinder preferenceFinder;


	public RestoreSettingsBinder(Activity activity, PreferenceFinder preferenceFinder) {
		this.activity = activity;
		this.preferenceFinder = preferenceFinder;
		bindListeners();
	}

	public final void bindListeners() {
		Preference button;

		button = preferenceFinder.findPreferenceByKey(activity.getString(R.string.key_clean_up_settings_restore));
		button.setOnPreferenceClickListener(new CleanUpClickListener(this));

		button = preferenceFinder.findPreferenceByKey(activity.getString(R.string.key_clear_settings_restore));
		button.setOnPreferenceClickListener(new RestoreDefaultsClickListener(this));
	}

	/**
	 * Setting null on both listeners means clicks on those preferences open nothing until
	 * bindListeners runs again.
	 */
	public void unbindListeners() {
		Preference button = preferenceFinder.findPreferenceByKey(activity.getString(R.string.key_clean_up_settings_restore));
		button.setOnPreferenceClickListener(null);

		button = preferenceFinder.findPreferenceByKey(activity.getString(R.string.key_clear_settings_restore));
		button.setOnPreferenceClickListener(null);
	}
}
