/*
 * Explains poor GPS signal quality to the user. Each resume reads the "extra.cause" bundle. If the
 * app is not in the foreground and background location is needed, it requests the location
 * permission category instead. Otherwise it shows a MessageDialog whose prompt names the first
 * failing condition among gps.on, screen.on and foreground. Dismissing the dialog, declining the
 * permission, or accepting the explanation finishes the activity.
 */
package com.welrira.ui.activity.core;

import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.dialogs.MessageDialog;
import app.listing.BaseActivity;
import app.permission.model.PermissionCategory;
import app.ui2.PermissionDialogController;

/**
 * Shows information about insufficient GPS signal quality.
 * 
 */
public class TelematicsActivity extends BaseActivity implements MessageDialog.Listener {
	@Override
	public void onRuntimePermissionNegativeAction(String tag) {
		this.finish();
	}

	@Override
	public void onExplainRequired(String tag) {
		// Passes the accepted explanation to the delegate before closing.
		this.delegate.onExplainAccepted(tag);
		this.finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		final Bundle extra = this.getIntent().getExtras();
		
		boolean foreground = extra.getBundle("extra.cause").getBoolean("foreground");

		if (!foreground && ((PermissionDialogController) getPermissionFilter()).needsBackgroundLocation()) {
			checkPermissionCategory(PermissionCategory.LOCATION, true, false, true);
		} else {
			Bundle cause = extra.getBundle("extra.cause");

			boolean gpsOn = cause.getBoolean("gps.on");
			boolean screenOn = cause.getBoolean("screen.on");
			foreground = cause.getBoolean("foreground");

			final String prompt;
			// The checks run in this order, so the first false value wins. For example, gps.on and
			// screen.on both false give the no-GPS prompt, and all three true give the connecting
			// hint.
			if (!gpsOn) {
				prompt = this.getString(R.string.poor_gps_no_gps);
			} else if (!screenOn) {
				prompt = this.getString(R.string.poor_gps_off_screen);
			} else if (!foreground) {
				prompt = this.getString(R.string.poor_gps_background);
			} else {
				prompt = this.getString(R.string.gps_connecting_s_not_fixed_hint_internal);
			}
			
			// The tag lookup stops a second dialog from being added when onResume runs again while
			// one is already attached.
			if (this.getSupportFragmentManager().findFragmentByTag("TELE") == null) {
				MessageDialog.newInstance(getString(R.string.poor_gps_quality), prompt, null)
						.show(this.getSupportFragmentManager(), "TELE");
			}
		}
	}

	@Override
	public void onMessageDismissed() {
		this.finish();
	}
}
