/*
 * Handles the app's own notification broadcasts: a click can relaunch a forwarded activity intent,
 * and a click or cancel is passed on to GcmService under a wake lock, as a "log" value with the
 * notification id. A package-replaced action only sets a preference. The blocked-notifications
 * check runs first, so when it reports blocked none of this happens, and unknown actions return
 * without starting the service.
 */
package com.welrira.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.gcm2.NotificationHandler;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import android.support.v4.content.WakefulBroadcastReceiver;
import lib.compat.internal.app.AppNotifications;

public class GcmActionReceiver extends WakefulBroadcastReceiver implements NotificationHandler {

	public GcmActionReceiver() {}

	public void onReceive(Context context, Intent intent) {
		ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "GcmActionReceiver onReceive called %s", this);
		if (AppNotifications.isBlocked(context)) {
			return;
		}

		String action = intent.getAction();
		// A missing id reaches GcmService as -1.
		long id = intent.getLongExtra("extra.id", -1);
		String log = null;
		if ((context.getPackageName() + ".gcm.ON_NOTIFY_CLICKED").equals(action)) {
			if (intent.hasExtra("forward")) {
				Intent forward = (Intent)intent.getParcelableExtra("forward");
				if (forward != null) {
					ComponentName target = forward.resolveActivity(context.getPackageManager());
					// The intent starts only when it resolves to an activity in this app's own
					// package; otherwise nothing starts, but the click is still logged as
					// "forward".
					if (target != null && context.getPackageName().equals(target.getPackageName())) {
						// Clears the four URI-grant flags, so the relaunched intent grants no URI
						// read, write, persistable or prefix access.
						forward.setFlags(forward.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
							| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
							| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
						forward.setComponent(target);
						context.startActivity(forward);
					}
				}
			}
			log = "forward";
		}
		else if ((context.getPackageName() + ".gcm.ON_NOTIFY_CANCELLED").equals(action)) {
			log = "cancelled";
		}
		else if ((context.getPackageName() + ".action.WELRIRA_PACKAGE_REPLACED").equals(action)) {
			// Sets the flag and returns before the service starts, so no wake lock is taken for
			// this action.
			new DefaultPreferences(context).putBoolean(PrefKey.GCM_FORCE_REGISTRATION, true);
			return;
		}
		else {
			return;
		}

		// The service must call completeWakefulIntent on this intent to release the wake lock;
		// GcmService does that in onDestroy or when a newer intent replaces it.
		WakefulBroadcastReceiver.startWakefulService(
			context,
			new Intent(context, GcmService.class)
				.setAction(context.getPackageName() + ".gcm.NOTIFICATION_HANDLED")
				.putExtra("log", log)
				.putExtra("extra.id", id));
	}
}
