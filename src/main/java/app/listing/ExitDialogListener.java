/*
 * Dialog click handler that opens the device's data-roaming settings for the stored activity and
 * then dismisses the dialog, whatever button was pressed.
 */
package app.listing;

import android.app.Activity;
import android.content.DialogInterface;

import app.core.service.RoamingMonitor;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

	public final Activity activity;

	public ExitDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		RoamingMonitor.openDataRoamingSettings(activity);
		dialogInterface.dismiss();

	}
}
