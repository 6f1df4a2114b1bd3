/*
 * Shows a notification prompt screen with the prompt text formatted around the app name. Both the
 * back press and onGoFurther start the MicroEmulator activity and finish this one, so it does not
 * stay on the back stack.
 */
package com.welrira.services.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.listing.UserTracker;

import org.pelbelix.android.MicroEmulator;

public class NotificationMessageActivity extends UserTracker {
	
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MicroEmulator.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_message);
		final String text = getString(R.string.notification_activity_prompt, getString(R.string.name));
		((TextView)findViewById(R.id.notificationMessage)).setText(text);
	}
	
	/**
	 * The lone View parameter is the signature a layout's onClick attribute requires.
	 */
	public void onGoFurther(View source) {
		startActivity(new Intent(this, MicroEmulator.class));
		finish();
	}

}
