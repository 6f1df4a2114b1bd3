package com.welrira.ui.activity.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListAdapter;

import com.google.firebase.messaging.RemoteMessage;
import com.welrira.gcm.GcmService;
import com.welrira.gcm.NeFirebaseService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.model2.NaviMessage;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.CompressedPayload;
import g.a.b.t.menu.MenuItem2;
import server.Accounts;
import server.NavigationServer;

/**
 * Messages: two messages pushed to the signed-in user; the user taps the newer one's
 * notification, which opens it in the inbox, deletes it there, and it leaves the list and the store.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class ServerMessagesActivityTest {

    private static List<String> rows(ServerMessagesActivity inbox) {
        ListAdapter adapter = inbox.getListView().getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.valueOf(((MenuItem2) adapter.getItem(i)).tag instanceof NaviMessage
                    ? ((NaviMessage) ((MenuItem2) adapter.getItem(i)).tag).content : "none"));
        }
        return rows;
    }

    /** The push service hands the message on to the app's push service, which the system starts. */
    private static void push(Application app, long id, String text, long date) throws InterruptedException {
        NaviMessage message = new NaviMessage(id, text, null);
        message.setDate(date);
        Bundle data = new Bundle();
        data.putString("key.navi.message", CompressedPayload.encode(message));
        data.putString("key.show.notification", "true");
        Robolectric.buildService(NeFirebaseService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Intent handed;
        do {
            handed = shadowOf(app).getNextStartedService();
        } while (!GcmService.class.getName().equals(handed.getComponent().getClassName()));
        Robolectric.buildService(GcmService.class, handed).create().startCommand(0, 1);
        for (int i = 0; i < 50 && new DefaultPreferences(app).getLong(PrefKey.NOTIFIED_MESSAGE_ID) != id; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void pushedMessageDeletedInTheInboxLeavesTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("robolectric.bindRealServices", "true");
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            new RegistrationManager(app).register(account.cert, account.id, true);
            push(app, 1L, "Road works", 1_700_000_000_000L);
            push(app, 2L, "Closed bridge", 1_700_000_100_000L);

            Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5);
            // The core service that the push service bound is running already.
            while (shadowOf(app).getNextStartedService() != null) {
            }
            StartApp host = new StartApp();
            Activity front = host.follow(app, host.startActivity(shadowOf(shown.contentIntent).getSavedIntent()));
            ServerMessagesActivity inbox = (ServerMessagesActivity) front;
            assertEquals(Arrays.asList("Closed bridge", "Road works"), rows(inbox));

            // The tapped message is open: press its "Delete", confirm.
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.settle(app);

            assertEquals(Arrays.asList("Road works"), rows(inbox));
            assertEquals(1, inbox.getRoutingState().sortedMessages().size());
            inbox.finish();
            ServerMessagesActivity again = (ServerMessagesActivity) host.startActivity(new Intent(app, ServerMessagesActivity.class));
            host.settle(app);
            assertEquals(Arrays.asList("Road works"), rows(again));
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
