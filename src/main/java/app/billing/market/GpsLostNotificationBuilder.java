/*
 * Keeps one ongoing, maximum-priority notification with ID 1. Its text comes from
 * controller.getUrl, it has a close-application action, and tapping it opens the stored activity
 * intent. setActivityIntent stores the intent and posts at once. Later snapshot updates repost
 * only when the snapshot is non-null and an intent has been set. Both paths synchronize on this
 * builder.
 */
package app.billing.market;

import navi.notify.Notifications;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welrira.WelriRa.R;

import app.model2.MessageSet;
import app.util.FormatUtils;
import navi.notify.NotificationChannel2;

public class GpsLostNotificationBuilder implements GpsLostController.Listener, IntentHolder {
	public final Context context;

	public final GpsLostController controller;

	public Intent pendingIntent;

	public GpsLostNotificationBuilder(final Context context, final GpsLostController controller) {
		this.context = context;
		this.controller = controller;
	}

	@Override
	synchronized public void onStateChanged(final MessageSet snapshot, final boolean fromNetwork) {
		// A null snapshot, or no intent yet, leaves the posted notification unchanged.
		if(snapshot != null && null != pendingIntent) {
			postNotification(pendingIntent);
		}
	}

	@Override
	public synchronized void setActivityIntent(final Intent intent) {
		pendingIntent = intent;
		postNotification(pendingIntent);
	}

	@Override
	public Intent getActivityIntent() {
		return pendingIntent;
	}

	public Notification buildNotification(final Intent intent) {
		Intent broadcast = new Intent().setAction("notification.action.close_app");
		// The close action sends a broadcast with action "notification.action.close_app" and no
		// target component, so it reaches whatever receiver listens for that action.
		PendingIntent close = PendingIntent.getBroadcast(context, 0, broadcast, 0);
		android.support.v4.app.NotificationCompat.Builder builder = Notifications.createBuilder(context, NotificationChannel2.MAIN_CHANNEL);
		// getUrl can itself start a refresh once the cache is over 30 minutes old.
		String text = controller.getUrl();
		builder.setContentTitle(context.getString(R.string.name));
		String string = context.getResources().getString(R.string.close_application);
		builder.mActions.add(new android.support.v4.app.NotificationCompat.Action(R.drawable.close_app, string, close));
		// HTML is stripped and the result trimmed; blank or null text becomes an empty string.
		builder.setContentText(FormatUtils.isNotBlank(text) ? FormatUtils.stripHtml(text).trim() : "");
		builder.setContentInfo("");
		builder.setWhen(System.currentTimeMillis());
		builder.setSmallIcon(R.drawable.notify);
		builder.setOngoing(true);
		builder.setPriority(android.support.v4.app.NotificationCompat.PRIORITY_MAX);
		// Works on a copy, so the stored intent is not mutated.
		builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_CANCEL_CURRENT));
		builder.setColor(context.getResources().getColor(R.color.navi_accented));
		return builder.build();
	}

	public final void postNotification(final Intent intent) {
		// "notification" is the value of Context.NOTIFICATION_SERVICE. Without a manager nothing
		// is posted.
		NotificationManager manager = (NotificationManager) context.getSystemService("notification");
		if (manager != null) {
			// The fixed ID 1 makes each post replace the previous notification instead of adding
			// one.
			manager.notify(1, buildNotification(intent));
		}
	}
}
