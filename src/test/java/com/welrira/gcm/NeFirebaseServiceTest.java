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
import app.model2.NaviMessage;
import app.util.CompressedPayload;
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

    private static RemoteMessage naviMessage(long id, String content) {
        Bundle push = new Bundle();
        push.putString("key.navi.message", CompressedPayload.encode(new NaviMessage(id, content, null)));
        push.putString("key.show.notification", "true");
        return new RemoteMessage(push);
    }

    // While the app runs, two server messages are pushed one after the other: the push service is
    // started for each, and each joins the inbox, the notification leading to the later one.
    @Test
    public void eachPushedMessageJoinsTheInbox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            new RegistrationManager(app).register(account.cert, account.id, true);
            StartApp host = new StartApp();
            host.startActivity(new android.content.Intent(app, com.welrira.ui.activity.menus.MainMenuActivity.class));
            host.settle(app);

            NeFirebaseService messaging = Robolectric.buildService(NeFirebaseService.class).create().get();
            messaging.onMessageReceived(naviMessage(9L, "Road works on A2"));
            host.settle(app);
            messaging.onMessageReceived(naviMessage(10L, "Bridge closed"));
            host.settle(app);

            GcmService pushes = null;
            for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> running : host.services) {
                if (running.get() instanceof GcmService) {
                    pushes = (GcmService) running.get();
                }
            }
            g.a.vg.messages.NaviMessagesManager inbox = pushes.contextService.getNavigationController().getServerMessages();
            assertEquals("Road works on A2", inbox.findById(9L).content);
            assertEquals("Bridge closed", inbox.findById(10L).content);
            Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
            assertEquals(10L, shadowOf(shown.contentIntent).getSavedIntent().getLongExtra("extra.message.id", -1));
        }
    }
}
