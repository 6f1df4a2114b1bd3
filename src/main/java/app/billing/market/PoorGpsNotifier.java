/*
 * Posts a poor GPS quality notification with ID 7 from onGpsLost when both flags allow it, and
 * logs the flag state to the server on every call. A receiver registered in the constructor
 * handles the notification's delete and tap broadcasts. A tap opens TelematicsActivity with the
 * screen, provider and foreground states bundled under "extra.cause".
 */
package app.billing.market;

import navi.notify.Notifications;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.TelematicsActivity;

import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import navi.notify.NotificationChannel2;

/**
 * Shows at most one poor-GPS notification at a time. notificationShown clears when the user
 * dismisses or taps it, or when it is cancelled. notificationLock stays set until a GPS fix comes back (onGpsRestored), so repeats stay
 * blocked even after a dismissal.
 */
public class PoorGpsNotifier implements IGpsLostHandler {

	public final Context context;
	public volatile boolean notificationShown;
	public volatile boolean notificationLock;

	public PoorGpsNotifier(Context context) {
		this.context = context;
		IntentFilter filter = new IntentFilter();
		filter.addAction("telematics.hiden");
		filter.addAction("telematics.touched");
		// Registered here and unregistered in release. Calling release twice makes
		// unregisterReceiver throw, because the receiver is no longer registered.
		this.context.registerReceiver(this.telematicsReceiver, filter);
	}

	@Override
	public void onGpsRestored() {
		// Only the lock clears here. If notificationShown is still true, the next loss stays
		// blocked until the notification is dismissed or tapped.
		notificationLock = false;
	}

	@Override
	public void release() {
		// The flags are left as they are.
		context.unregisterReceiver(telematicsReceiver);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(7);
	}

	@Override
	public void onGpsLost(ScreenGpsStateSource.SnapshotData arg) {

		// The log is sent on every call, including calls that post nothing.
		String message = String.format("shouldShowNotification: notificationShown: %s, notificationLock: %s", notificationShown, notificationLock);
		ClientEventLogger.getInstance().logToServer(LogCategory2.GPS, "g.a.vg.c2.e0", message);

		// For example, after a post both flags are true. A dismissal leaves only the lock set, so
		// the next loss is skipped. After onGpsRestored the next loss posts again.
		if (!notificationShown && !notificationLock) {
			Bundle extras = new Bundle();
			extras.putBoolean("screen.on", arg.screenOn);
			extras.putBoolean("gps.on", arg.providerEnabled);
			extras.putBoolean("foreground", arg.applicationForeground);

			android.support.v4.app.NotificationCompat.Builder builder = Notifications.createBuilder(context, NotificationChannel2.MAIN_CHANNEL);
			builder.setSmallIcon(R.drawable.important_notify);
			builder.setContentTitle(context.getString(R.string.name));
			builder.setContentText(context.getString(R.string.poor_gps_quality));
			// Red light, one second on and one second off.
			builder.setLights(0xFF0000, 1000, 1000);
			builder.setAutoCancel(true);
			builder.setDefaults(android.support.v4.app.NotificationCompat.DEFAULT_SOUND);
			// Both broadcasts use request code 0 but have different actions, so they are separate
			// PendingIntents. FLAG_CANCEL_CURRENT replaces an older one so fresh extras are used.
			PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("telematics.hiden"), PendingIntent.FLAG_CANCEL_CURRENT);
			builder.setDeleteIntent(intent);
			builder.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent("telematics.touched").putExtra("extra.cause", extras), PendingIntent.FLAG_CANCEL_CURRENT));
			builder.setColor(context.getResources().getColor(R.color.navi_accented));

			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Both flags are set before notify, so a call that arrives during posting is already
			// blocked.
			notificationShown = true;
			notificationLock = true;
			// ID 7 is shared with release and cancelNotification, which cancel this notification.
			manager.notify(7, builder.build());
		}
	}

	public final void cancelNotification() {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(7);
		// Only the shown flag clears. The lock stays until onGpsRestored.
		notificationShown = false;
	}

	public final BroadcastReceiver telematicsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null ) {
				if("telematics.hiden".equals(intent.getAction())) {
					notificationShown = false;
				}

				if("telematics.touched".equals(intent.getAction())) {
					notificationShown = false;
					// The broadcast's extras, including the cause bundle, are copied to the
					// activity. NEW_TASK is needed to start an activity from a receiver context.
					context.startActivity(new Intent(context, TelematicsActivity.class).putExtras(intent.getExtras()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		}
	};
}
