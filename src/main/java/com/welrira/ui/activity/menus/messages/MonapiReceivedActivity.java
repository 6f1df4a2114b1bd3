/*
 * Handles an incoming SMS broadcast and turns its messages into map points. The raw PDUs are
 * decoded first. Their parts are joined per sender, with text bodies and binary user data kept
 * apart. Each joined message goes to MessageParser, and any points it returns are stored in the
 * message inbox. When at least one point was found, a dialog shows the last one.
 */
package com.welrira.ui.activity.menus.messages;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.welrira.manager.MessageParser;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.ui.activity.core.BaseFragmentActivity;
import com.welrira.ui.activity.menus.dialogs.MessageDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MonapiReceivedActivity extends BaseFragmentActivity {
    @Override
    protected final void handleReceivedSms() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The "pdus" extra holds one raw byte array per SMS part, and each is decoded with
        // SmsMessage.createFromPdu.
        Object[] smsExtras = (Object[]) extras.get("pdus");
        SmsMessage[] smsMessages = new SmsMessage[smsExtras.length];
        for (int i = 0; i < smsExtras.length; i++) {
            byte[] smsData = (byte[]) smsExtras[i];
            smsMessages[i] = SmsMessage.createFromPdu(smsData);
        }

        List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
        // LinkedHashMap keeps senders in first-seen order, so points come out in arrival order
        // within each of the two maps.
        Map<String, byte[]> binPartSegments = new LinkedHashMap<String, byte[]>();
        Map<String, StringBuilder> stringPartSegments = new LinkedHashMap<String, StringBuilder>();

        // Multipart messages are joined per sender: text bodies as strings, binary ones as raw user data
        for (SmsMessage message : smsMessages) {
            String sender = message.getOriginatingAddress();
            String messageBody = message.getMessageBody();
            if (messageBody != null) {
                StringBuilder segment;
                if (stringPartSegments.containsKey(sender)) {
                    segment = stringPartSegments.get(sender);
                } else {
                    segment = new StringBuilder();
                    stringPartSegments.put(sender, segment);
                }
                // Text parts from one sender are appended in PDU order, so a two-part message "ab"
                // + "cd" is parsed as "abcd".
                segment.append(message.getMessageBody());
            } else {
                // A null body marks a binary part, so its user data is concatenated instead: 10
                // bytes followed by 6 bytes gives one 16-byte array.
                if (binPartSegments.containsKey(sender)) {
                    byte[] oldData = binPartSegments.get(sender);
                    byte[] newData = message.getUserData();
                    byte[] newHeapData = new byte[oldData.length + newData.length];
                    System.arraycopy(oldData, 0, newHeapData, 0, oldData.length);
                    System.arraycopy(newData, 0, newHeapData, oldData.length, newData.length);
                    binPartSegments.put(sender, newHeapData);
                } else {
                    binPartSegments.put(sender, message.getUserData());
                }
            }
        }

        // Binary messages are parsed before text ones, so when both kinds yield points the dialog
        // shows the last text point.
        for (Map.Entry<String, byte[]> entry : binPartSegments.entrySet()) {
            String sender = entry.getKey();
            byte[] dataBytes = entry.getValue();
            // The bytes are decoded with the platform's default charset.
            String data = new String(dataBytes);
            GeoPoint geoPoint = MessageParser.parse(sender, data);
            if (geoPoint != null) {
                geoPoints.add(geoPoint);
            }
        }

        for (Map.Entry<String, StringBuilder> entry : stringPartSegments.entrySet()) {
            String sender = entry.getKey();
            String data = entry.getValue().toString();
            GeoPoint geoPoint = MessageParser.parse(sender, data);
            if (geoPoint != null) {
                geoPoints.add(geoPoint);
            }
        }
        // The inbox gets the list even when it is empty.
        NaviApp.getServices().getMessageInbox().addMessages(geoPoints);
        if (!geoPoints.isEmpty()) {
            // Only the last parsed point is shown, even when several senders produced points.
            MessageDialog.newInstance(geoPoints.get(geoPoints.size() - 1)).show(fragmentManager, "monapi_dialog");
        }
    }
}
