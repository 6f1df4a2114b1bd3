package com.welrira.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welrira.ui.activity.core.IntentsHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import app.json.JsonReader2;
import app.model2.Notification2;

/**
 * A server notification as the push service shows it (notify.json), and what a tap or a dismissal
 * of it does.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmActionReceiverTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private Notification push(String json) throws Exception {
        GcmService service = Robolectric.buildService(GcmService.class).get();
        service.helper.builder.showNotification(Notification2.fromData(new JsonReader2(new StringReader(json), null).parse()));
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedPushOpensItsTargetAndReportsItUsed() throws Exception {
        Notification notification = push("{\"id@L\":42,\"title@S\":\"Traffic\",\"message@S\":\"Jam ahead\","
                + "\"action@I\":3,\"uri@S\":\"https://example.com/news\"}");
        assertEquals("Traffic", shadowOf(notification).getContentTitle().toString());

        notification.contentIntent.send();
        idle();

        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(IntentsHandlerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("action.show", opened.getAction());
        assertEquals("https://example.com/news", opened.getStringExtra("extra.uri"));
        Intent report = shadowOf(context).getNextStartedService();
        assertEquals(context.getPackageName() + ".gcm.NOTIFICATION_HANDLED", report.getAction());
        assertEquals("forward", report.getStringExtra("log"));
        assertEquals(42L, report.getLongExtra("extra.id", -1));
    }

    @Test
    public void pushWithEmptyListsIsShown() throws Exception {
        Notification notification = push("{\"id@L\":5,\"title@S\":\"News\",\"tags[S\":[],\"items[C\":[ ]}");
        assertEquals("News", shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void outsideTargetIsNotOpenedAndDismissalIsReportedCancelled() throws Exception {
        Notification notification = push("{\"id@L\":7,\"title@S\":\"Offer\",\"action@I\":1,\"uri@S\":\"https://example.com/\"}");

        notification.contentIntent.send();
        idle();
        assertNull(shadowOf(context).getNextStartedActivity());
        shadowOf(context).getNextStartedService();

        notification.deleteIntent.send();
        idle();
        assertEquals("cancelled", shadowOf(context).getNextStartedService().getStringExtra("log"));
    }
}
