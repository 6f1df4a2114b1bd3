/*
 * Drives widget refreshes with a handler and alarms. start launches a one-shot location fetch and,
 * five seconds later, the widget update service. schedule replaces any earlier alarms for both
 * services with repeating ones. Both methods read the inherited context, so it must be set first.
 */
package app.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.widget.cache.WidgetUpdateIntentService;

public class AlarmScheduler extends WidgetScheduler {

	@Override
	public void start() {
		context.startService(new Intent(context, OneShotLocationService.class).setPackage(context.getPackageName()));

		// The no-argument Handler posts to the calling thread's looper, so start must run on a
		// thread that has one.
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				context.startService(new Intent(context, WidgetUpdateIntentService.class).setPackage(context.getPackageName()));
			}
		}, 5000);
	}

	@Override
	public void schedule() {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		PendingIntent locationIntent = PendingIntent.getService(context, 0, new Intent(context, OneShotLocationService.class).setPackage(context.getPackageName()), 0);
		// Cancelling first leaves a single alarm per service, even when schedule runs on every
		// widget rebuild.
		alarmManager.cancel(locationIntent);
		PendingIntent intent = PendingIntent.getService(context, 0, new Intent(context, WidgetUpdateIntentService.class).setPackage(context.getPackageName()), 0);
		alarmManager.cancel(intent);

		// RTC alarms use wall-clock time and do not wake the device. Location fires now and then
		// every 900000 ms (15 min); the update fires every 300000 ms (5 min).
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(),
				1000 * 60 * 15, locationIntent);

		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(),
				1000 * 60 * 5, intent);
	}
}
