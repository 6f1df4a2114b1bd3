package com.welrira.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welrira.ui.activity.core.IntentsHandlerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.StartApp;
import app.model2.NaviMessage;
import app.util.CompressedPayload;

/**
 * A server message pushed with key.navi.message: once the core service is bound it joins the inbox
 * and a notification leads to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class GcmServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void pushedServerMessageIsStoredAndAnnounced() throws Exception {
        NaviMessage message = new NaviMessage(9L, "Road works on A2", null);
        Intent push = new Intent(context, GcmService.class).setAction("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("key.navi.message", CompressedPayload.encode(message))
                .putExtra("key.show.notification", "true");

        GcmService service = Robolectric.buildService(GcmService.class, push).create().startCommand(0, 1).get();
        // The core service initializes in the background and reports back on the main looper.
        for (int round = 0; round < 100 && service.contextService == null; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();

        NaviMessage stored = service.contextService.getNavigationController().getServerMessages().findById(9L);
        assertEquals("Road works on A2", stored.content);
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IntentsHandlerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("action.show.navi.message", open.getAction());
        assertEquals(9L, open.getLongExtra("extra.message.id", -1));
    }
}
