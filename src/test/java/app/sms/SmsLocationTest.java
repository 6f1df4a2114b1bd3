package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.messages.MonapiReceivedActivity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.StartApp;
import app.model2.FavoriteLocation;

/**
 * A location received by SMS, delivered as the system delivers it (SMS_RECEIVED with the
 * raw PDUs), is shown in a dialog and kept among the received points; a text without one gives
 * no point.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class SmsLocationTest {

    /** A GSM SMS-DELIVER PDU from an international number, its text in UCS-2. */
    static byte[] pdu(String sender, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        out.write(sender.length());
        out.write(0x91);
        for (int i = 0; i < sender.length(); i += 2) {
            int high = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | (sender.charAt(i) - '0'));
        }
        out.write(0x00);
        out.write(0x08);
        out.write(new byte[] {0x62, 0x21, 0x51, 0x71, 0x00, 0x00, 0x00}, 0, 7);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /** The shown dialog's title and message. */
    static List<String> receive(StartApp host, Application app, byte[]... pdus) throws Exception {
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", (Object[]) pdus)
                .putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MonapiReceivedActivity.class.getName(), started.getComponent().getClassName());
        host.startActivity(started);
        host.settle(app);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return Arrays.asList(String.valueOf(dialog.getTitle()), String.valueOf(dialog.getMessage()));
    }

    @Test
    public void locationsInTextsAreShownAndKeptTextsWithoutAreNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();

        // A geo: link beside a text with no location: only the link's sender gets a point.
        List<String> dialog = receive(host, app, pdu("48600100100", "Meet me at geo:52.2297,21.0122?q=Cafe"),
                pdu("48600200200", "See you at 5, 2 km on"));
        assertTrue(dialog.toString(), dialog.contains("+48600100100"));
        assertTrue(dialog.toString(), dialog.contains("Meet me at geo:52.2297,21.0122?q=Cafe"));
        ContextService service = (ContextService) host.services.get(0).get();
        List<FavoriteLocation> received = service.getServices().getMessageInbox().getNamedWaypoints();
        assertEquals(1, received.size());
        assertEquals(52.2297, received.get(0).location.getLocationInfo().getLatitude(), 1e-5);
        assertEquals(21.0122, received.get(0).location.getLocationInfo().getLongitude(), 1e-5);

        // Degrees, minutes and seconds as the app writes them, in two parts of one message.
        dialog = receive(host, app, pdu("48600300300", "Parked at S33\u00B051'54\""),
                pdu("48600300300", " W70\u00B030'00\""));
        assertTrue(dialog.toString(), dialog.contains("Parked at S33\u00B051'54\" W70\u00B030'00\""));
        received = service.getServices().getMessageInbox().getNamedWaypoints();
        assertEquals(2, received.size());
        assertEquals(-33.865, received.get(0).location.getLocationInfo().getLatitude(), 1e-5);
        assertEquals(-70.5, received.get(0).location.getLocationInfo().getLongitude(), 1e-5);
        assertEquals("+48600300300", received.get(0).messageInfo.sender);
    }
}
