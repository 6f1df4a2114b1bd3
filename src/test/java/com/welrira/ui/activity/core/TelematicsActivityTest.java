package com.welrira.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.StartApp;
import app.billing.market.PoorGpsNotifier;
import app.billing.market.ScreenGpsStateSource;

/** A lost-GPS notification, tapped, explains the cause the notifier saw. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class TelematicsActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private String tapAndRead(boolean gpsOn) throws Exception {
        PoorGpsNotifier notifier = new PoorGpsNotifier(context);
        notifier.onGpsLost(new ScreenGpsStateSource.SnapshotData(true, gpsOn, true));
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(context).getNextStartedActivity();
        StartApp host = new StartApp();
        host.startActivity(started);
        host.settle(context);
        notifier.release();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void tapExplainsTheCauseInTheForeground() throws Exception {
        // Fine location only: the app is in front, so no background permission is asked for.
        shadowOf(context).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        assertEquals(context.getString(R.string.poor_gps_no_gps), tapAndRead(false));
        assertEquals(context.getString(R.string.gps_connecting_s_not_fixed_hint_internal), tapAndRead(true));
    }
}
