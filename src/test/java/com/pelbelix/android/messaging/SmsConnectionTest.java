package com.pelbelix.android.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.telephony.gsm.SmsMessage;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SmsConnectionTest
{
    /** An SMS-DELIVER from +31641600986 that reads "How are you?". */
    private static final String PDU = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";

    @Test
    public void sendsTextToANumberAndBytesToANumberWithPort() throws Exception
    {
        SmsConnection client = (SmsConnection) ConnectorImpl.getInstance().open("sms://+48600100200", 3, false);
        TextMessage text = (TextMessage) client.newMessage("text");
        ((AndroidTextMessage) text).setPayloadText("hello");
        client.send(text);

        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertEquals("+48600100200", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("hello", sms.getLastSentTextMessageParams().getText());

        BinaryMessage data = (BinaryMessage) client.newMessage("binary", "sms://+48600100200:5000");
        ((AndroidBinaryMessage) data).setPayloadData(new byte[] {1, 2, 3});
        client.send(data);

        assertEquals("+48600100200", sms.getLastSentDataMessageParams().getDestinationAddress());
        assertEquals(5000, sms.getLastSentDataMessageParams().getDestinationPort());
        assertArrayEquals(new byte[] {1, 2, 3}, sms.getLastSentDataMessageParams().getData());
        client.close();
    }

    @Test
    public void sendsBytesToAPortAbove32767() throws Exception
    {
        SmsConnection client = (SmsConnection) ConnectorImpl.getInstance().open("sms://+48600100200", 3, false);
        BinaryMessage data = (BinaryMessage) client.newMessage("binary", "sms://+48600100200:50000");
        ((AndroidBinaryMessage) data).setPayloadData(new byte[] {4, 5});
        client.send(data);

        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertEquals(50000, sms.getLastSentDataMessageParams().getDestinationPort() & 0xFFFF);
        assertArrayEquals(new byte[] {4, 5}, sms.getLastSentDataMessageParams().getData());
        client.close();
    }

    /**
     * A message that arrives on a port before anyone listens is kept, and handed to the server
     * connection on that port once it has a listener; the port takes only one server.
     */
    @Test
    public void deliversIncomingSmsToTheServerConnectionOnItsPort() throws Exception
    {
        ConnectorImpl connector = ConnectorImpl.getInstance();
        connector.getMessagesManager().onIncomingSms(
                new SmsMessage[] {SmsMessage.createFromPdu(hex(PDU))}, 5001);

        SmsConnection server = (SmsConnection) connector.open("sms://:5001", 1, false);
        try {
            connector.open("sms://:5001", 1, false);
            fail("second server on one port");
        } catch (IOException expected) {
        }
        final CountDownLatch notified = new CountDownLatch(1);
        server.setMessageListener(new MessageListener() {
            public void notifyIncomingMessage(MessageConnection conn) {
                notified.countDown();
            }
        });
        assertTrue(notified.await(5, TimeUnit.SECONDS));

        Message received = server.receive();
        assertEquals("sms://+31641600986:5001", received.getAddress());
        assertEquals("How are you?", ((TextMessage) received).getPayloadText());
        server.close();
    }

    private static byte[] hex(String s)
    {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
