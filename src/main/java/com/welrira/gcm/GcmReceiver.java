/*
 * Sends each incoming broadcast intent on to GcmService in this package and starts that service
 * under a wake lock, unless notifications are blocked.
 */
package com.welrira.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.injection.ForegroundCompatContextWrapper;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;

import android.support.v4.content.WakefulBroadcastReceiver;
import lib.compat.internal.app.AppNotifications;

public class GcmReceiver extends WakefulBroadcastReceiver {

	public GcmReceiver() {}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "GcmReceiver onReceive called %s", this);
		if (AppNotifications.isBlocked(ctx)) {
			return;
		}

		// This component replaces the intent's own, so the same intent, extras intact, is
		// delivered to GcmService.
		ComponentName component = new ComponentName(ctx.getPackageName(), GcmService.class.getName());

		WakefulBroadcastReceiver.startWakefulService(
			new ForegroundCompatContextWrapper(ctx),
			intent.setComponent(component));

		// Reports RESULT_OK back to the sender when the broadcast is ordered.
		this.setResultCode(android.app.Activity.RESULT_OK);
	}
}
