/*
 * Schedules and shows a single reminder notification. Its state lives in the OFFLINE_NOTIFICATION
 * preferences: the first-run time, a passed flag and a last-scheduled time. markFirstAppRun must
 * store the first run before scheduleNextNotification, because scheduling compares against it.
 * scheduleNextNotification sets an exact alarm for NotificationTriggerReceiver.
 * dismissFirstNotification shows the notification once, sets the flag and cancels that alarm.
 */
package navi.notify;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welrira.WelriRa.R;
import com.welrira.services.notifications.NotificationMessageActivity;
import com.welrira.services.notifications.NotificationTriggerReceiver;

import app.logs.client.ClientEventLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import android.support.v4.app.NotificationCompat;

public final class OfflineNotifier {

    /**
     * Fourteen and sixty days in milliseconds (1,209,600,000 and 5,184,000,000); the l suffixes
     * keep the products in long, since the second exceeds int range.
     */
    public final static long[] REMINDER_INTERVALS = {
            1000l * 60l * 60l * 24l * 14l,
            1000l * 60l * 60l * 24l * 60l
    };


    public final Context context;

    /**
     * True until markPassed(-1) has stored the flag; a missing key reads as false, so a fresh
     * install needs the notification.
     */
    public static boolean needsFirstNotification(Context context) {
        return !getPreferences(context).getBoolean(
                "OFFLINE_NOTIFICATION_PASSED_-1", false);
    }

    @SuppressLint("ApplySharedPref")
    public static void markFirstAppRun(Context context) {
        getPreferences(context).edit()
                .putLong("FIRST_APP_RUN", System.currentTimeMillis())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void scheduleNextNotification(Context context) {

        long curTime = System.currentTimeMillis();
        long firstRun = getPreferences(context).getLong("FIRST_APP_RUN", 0);
        // 259,200,000 ms ahead; this unshifted time drives the one-week check, while notifyAt is
        // what the alarm uses.
        long triggerAt = curTime + 1000l * 60l * 60l * 24l * 3l; // first notification

        SimpleDateFormat timeZoneFormat = new SimpleDateFormat("ZZZZ");
        timeZoneFormat.setTimeZone(TimeZone.getDefault());
        // The calendar uses the zone named by formatting the current date with the ZZZZ pattern in
        // the default zone, and is read only for the hour of triggerAt.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(timeZoneFormat.format(new Date())));
        instance.setTimeInMillis(triggerAt);
        int hour = instance.get(Calendar.HOUR_OF_DAY);

        long notifyAt = triggerAt;
        // Worked shifts: hour 23 gives min(7, 17) = 7 hours, landing on 6:00 next day; hour 2
        // gives min(28, 4) = 4; hour 6 gives 0. Minutes are kept, so 23:40 becomes 6:40.
        if (hour >= 22 || hour <= 6) {
            // night hours are moved to 6 am
            notifyAt += Math.min(Math.abs(30 - hour), Math.abs(6 - hour)) * 60l * 60l * 1000l;
        }

        // With triggerAt three days out, this holds only within four days of the stored first run;
        // an unwritten FIRST_APP_RUN reads 0, so the difference is huge and nothing is scheduled.
        boolean needsFirstNotification = triggerAt - firstRun < 1000l * 60l * 60l * 24l * 7l // trigger at first notify if first is in next week
                && needsFirstNotification(context);

        if (needsFirstNotification) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent notifyIntent = new Intent();
            notifyIntent.setAction("com.welrira.action.NOTIFY_FIRST");
            notifyIntent.setComponent(new ComponentName(context, NotificationTriggerReceiver.class));

            ClientEventLogger.getInstance().logMessage(
                    "NotificationController",
                    "shceduleFirstNotification %s",
                    DateFormat.getDateTimeInstance().format(new Date(notifyAt))
            );
            // RTC does not wake the device. Request code 23, this action and the receiver identify
            // the alarm, and dismissFirstNotification looks it up by the same three. FLAG_UPDATE_CURRENT
            // reuses a matching pending intent.
            alarmManager.setExact(
                    AlarmManager.RTC,
                    notifyAt,
                    PendingIntent.getBroadcast(context, 23, notifyIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // Written on every call, whether or not an alarm was set; commit writes synchronously.
        getPreferences(context).edit()
                .putLong("OFFLINE_NOTIFICATION_TOUCHED", System.currentTimeMillis())
                .commit();
    }


    public OfflineNotifier(Context context) {
        this.context = context;
    }

    @SuppressLint("ApplySharedPref")
    public final void markPassed(int id) {
        // Key is suffixed by id; needsFirstNotification reads id -1, so markPassed(-1) writes
        // OFFLINE_NOTIFICATION_PASSED_-1.
        getPreferences(context).edit()
                .putBoolean("OFFLINE_NOTIFICATION_PASSED_" + id, true)
                .commit();
    }

    public static SharedPreferences getPreferences(Context context) {
        // Every method reads and writes this same private preferences file.
        return context.getSharedPreferences("OFFLINE_NOTIFICATION", Context.MODE_PRIVATE);
    }

    public void dismissFirstNotification() {
        boolean needsFirstNotification = needsFirstNotification(context);
        ClientEventLogger.getInstance().logMessage("NotificationController", "showFirstNotification (shown=%b)", needsFirstNotification);
        // Once the flag is set, only the log line runs. The flag is stored before showing, so a
        // later call does not show the notification again.
        if (needsFirstNotification) {
            markPassed(-1);
            showNotification();

            Context context = this.context;
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent notifyIntent = new Intent();
            notifyIntent.setAction("com.welrira.action.NOTIFY_FIRST");
            notifyIntent.setComponent(new ComponentName(context, NotificationTriggerReceiver.class));

            // FLAG_NO_CREATE returns null instead of creating an intent when no matching alarm
            // exists, and then nothing is cancelled.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    23, notifyIntent,
                    PendingIntent.FLAG_NO_CREATE);

            if (pendingIntent != null && manager != null) {
                manager.cancel(pendingIntent);
                pendingIntent.cancel();
                ClientEventLogger.getInstance().logMessage("NotificationController", "cancel alarm");
            }
        }
    }


    public final void showNotification() {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 for this
        // activity before creating the new one.
        PendingIntent intent = PendingIntent.getActivity(context,
                0, new Intent(context, NotificationMessageActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mNotifyBuilder =
                Notifications.createBuilder(context, NotificationChannel2.MAIN_CHANNEL);

        mNotifyBuilder.setColor(context.getResources().getColor(R.color.navi_accented));
        mNotifyBuilder.setContentTitle(context.getString(R.string.name));
        mNotifyBuilder.setAutoCancel(true);

        mNotifyBuilder.setContentText(context.getString(R.string.notification_prompt));

        mNotifyBuilder.setSmallIcon(R.drawable.notify);
        mNotifyBuilder.setContentIntent(intent);
        // Fixed id 8, so posting again replaces the shown notification instead of adding a second;
        // auto-cancel removes it when tapped.
        notificationManager.notify(8, mNotifyBuilder.build());
    }

}
