package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsMessengerTest {

    // The text goes out through the phone's SMS app; its outcome can't be known, so the status
    // receiver tells the waiting sender "unknown" for message id -1.
    @Test
    public void textIsHandedToTheSmsAppAndReportedWithUnknownStatus() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> statuses = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent);
            }
        }, SmsStatusReceiver.buildStatusFilter(app));

        long id = new SmsMessenger(app).send("+48600100100", "I arrive at 17:45");
        shadowOf(Looper.getMainLooper()).idle();

        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+48600100100", sms.getDataString());
        assertEquals("I arrive at 17:45", sms.getStringExtra("sms_body"));
        assertEquals(-1L, id);
        assertEquals(1, statuses.size());
        assertEquals(-1L, statuses.get(0).getLongExtra("message.id", 0));
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), SmsStatusReceiver.getMessageResult(statuses.get(0)));
    }

    // A number with a colon would change the smsto: address, so it is refused and nothing starts.
    @Test
    public void numberWithAColonIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            new SmsMessenger(app).send("tel:123", "x");
        } catch (IllegalArgumentException expected) {
            assertNull(shadowOf(app).getNextStartedActivity());
            return;
        }
        throw new AssertionError("no refusal");
    }
}
