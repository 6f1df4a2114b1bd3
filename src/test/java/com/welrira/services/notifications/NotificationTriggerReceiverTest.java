package com.welrira.services.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import navi.notify.OfflineNotifier;

@RunWith(RobolectricTestRunner.class)
public class NotificationTriggerReceiverTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    private Notification reminder() {
        return shadowOf(notifications).getNotification(8);
    }

    private void powerConnected() {
        new NotificationTriggerReceiver().onReceive(context, new Intent(Intent.ACTION_POWER_CONNECTED));
    }

    @Test
    public void firstReminderAlarmShowsTheReminderThatOpensTheMessage() throws Exception {
        OfflineNotifier.markFirstAppRun(context);
        OfflineNotifier.scheduleNextNotification(context);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= System.currentTimeMillis() + 3 * DAY - 60_000);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = reminder();
        assertNotNull(notification);
        assertEquals(NotificationMessageActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void inactiveUserIsRemindedOncePerStepAndAnEarlyFirstReminderDropsItsAlarm() {
        // First week: after three idle days a power event brings the first reminder early.
        OfflineNotifier.markFirstAppRun(context);
        OfflineNotifier.scheduleNextNotification(context);
        SharedPreferences state = OfflineNotifier.getPreferences(context);
        state.edit().putLong("OFFLINE_NOTIFICATION_TOUCHED", System.currentTimeMillis() - 4 * DAY).commit();
        powerConnected();
        assertNotNull(reminder());
        assertNull(alarms.getNextScheduledAlarm());

        // Later: 15 idle days give the 14-day reminder once; the 60-day one is not due yet.
        notifications.cancelAll();
        state.edit().putLong("FIRST_APP_RUN", System.currentTimeMillis() - 30 * DAY)
                .putLong("OFFLINE_NOTIFICATION_TOUCHED", System.currentTimeMillis() - 15 * DAY).commit();
        powerConnected();
        assertNotNull(reminder());
        notifications.cancelAll();
        powerConnected();
        assertNull(reminder());
    }
}
