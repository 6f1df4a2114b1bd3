/*
 * Decides, on each received broadcast, whether to show an offline reminder, using timestamps and
 * per-reminder flags kept in OfflineNotifier's preferences. A package-replaced broadcast also
 * schedules the next trigger. A NOTIFY_FIRST action, or a due first-notification window, ends in
 * dismissFirstNotification. Otherwise the first reminder interval that has elapsed since the last
 * touch and is not yet passed is marked passed and shown, so each broadcast produces at most one
 * notification.
 */
package com.welrira.services.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import navi.notify.OfflineNotifier;

import lib.compat.internal.app.AppNotifications;

public class NotificationTriggerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "NotificationTriggerReceiver onReceive called %s", this);
		// While notifications are blocked, nothing happens, not even rescheduling.
		if (AppNotifications.isBlocked(context))
			return;
		final String packageReplacedAction = NotificationTriggerReceiver.getPackageReplacedAction(context);
		final boolean packageReplaced = packageReplacedAction.equals(intent.getAction());
		// Rescheduling does not end processing; the same broadcast still goes through the checks
		// below.
		if (packageReplaced)
			OfflineNotifier.scheduleNextNotification(context);
		final OfflineNotifier notifier = new OfflineNotifier(context);
		if ("com.welrira.action.NOTIFY_FIRST".equals(intent.getAction())) {
			notifier.dismissFirstNotification();
			return;
		}
		final SharedPreferences preferences = OfflineNotifier.getPreferences(notifier.context);
		final long now = System.currentTimeMillis();
		// With no stored touch time the default is now, so the elapsed check fails. With no stored
		// first run, 0 makes the seven-day window already over.
		final long firstAppRun = preferences.getLong("FIRST_APP_RUN", 0L);
		// more than 3 days since last touch and less than 7 days since first run
		final boolean needsFirstNotification = now > preferences.getLong("OFFLINE_NOTIFICATION_TOUCHED", now) + 259200000L
				&& now < firstAppRun + 604800000L && OfflineNotifier.needsFirstNotification(notifier.context);
		if (needsFirstNotification) {
			notifier.dismissFirstNotification();
			return;
		}
		for (int i = 0; i < OfflineNotifier.REMINDER_INTERVALS.length; i++) {
			final SharedPreferences notificationPreferences = OfflineNotifier.getPreferences(notifier.context);
			final long currentTime = System.currentTimeMillis();
			// Passed flags keep an interval from firing twice. Returning on the first match leaves
			// any later interval for a later broadcast.
			final boolean passed = notificationPreferences.getBoolean("OFFLINE_NOTIFICATION_PASSED_" + i, false);
			if (currentTime > notificationPreferences.getLong("OFFLINE_NOTIFICATION_TOUCHED", currentTime) + OfflineNotifier.REMINDER_INTERVALS[i]
					&& !passed) {
				notifier.markPassed(i);
				notifier.showNotification();
				return;
			}
		}
	}

	private static String getPackageReplacedAction(final Context context) {
		return context.getPackageName() + ".action.WELRIRA_PACKAGE_REPLACED";
	}

}
