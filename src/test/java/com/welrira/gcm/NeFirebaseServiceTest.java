package com.welrira.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.NavigationServer;

/** A "new_notify" push fetches the user's notification from the server, shows it and reports it shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class NeFirebaseServiceTest {

    @Test
    public void newNotifyPushFetchesShowsAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The push's service binds the core service as the system would.
        System.setProperty("robolectric.bindRealServices", "true");
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            new RegistrationManager(app).register(account.cert, account.id, true);

            Bundle push = new Bundle();
            push.putString("collapse_key", "new_notify");
            push.putString("from", "sender");
            Robolectric.buildService(NeFirebaseService.class).create().get().onMessageReceived(new RemoteMessage(push));
            // The system starts the service the push is handed to.
            android.content.Intent handed = shadowOf(app).getNextStartedService();
            assertEquals("new_notify", handed.getStringExtra("collapse_key"));
            Robolectric.buildService(GcmService.class, handed).create().startCommand(0, 1);
            for (int i = 0; i < 100 && account.notificationReports.isEmpty(); i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification shown = shadowOf(manager).getNotification(4);
            assertEquals("Road works on A2", shadowOf(shown).getContentTitle().toString());
            assertTrue(account.notificationReports.get(41L).entries.containsKey("shown"));
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
