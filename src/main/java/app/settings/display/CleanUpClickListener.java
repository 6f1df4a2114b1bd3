/*
 * Opens the settings clean-up dialog from the binder's activity when its preference is clicked,
 * passing no extra data.
 */
package app.settings.display;

import android.preference.Preference;

import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;

import app.ui.dialogs.DialogType;

public class CleanUpClickListener implements Preference.OnPreferenceClickListener {
	public final RestoreSettingsBinder owner;


	public CleanUpClickListener(RestoreSettingsBinder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		SettingsDialogLauncherActivity.launch(owner.activity, DialogType.DIALOG_SETTINGS_CLEANUP, null);
		// Returning true marks the click as handled.
		return true;
	}
}
