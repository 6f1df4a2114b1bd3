/*
 * Starts SettingsRestoreDefaultActivity from the binder's activity when the restore-defaults
 * preference is clicked.
 */
package app.settings.display;

import android.content.Intent;
import android.preference.Preference;

import com.welrira.ui.activity.menus.settings.SettingsRestoreDefaultActivity;

public class RestoreDefaultsClickListener implements Preference.OnPreferenceClickListener {
	public final RestoreSettingsBinder owner;


	public RestoreDefaultsClickListener(RestoreSettingsBinder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		owner.activity.startActivity(new Intent(owner.activity, SettingsRestoreDefaultActivity.class));
		// Returning true marks the click as handled.
		return true;
	}
}
