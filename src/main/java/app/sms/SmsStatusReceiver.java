/*
 * Relays SMS status broadcasts as a package-local broadcast. Every action is the package name plus
 * a suffix. onReceive forwards SMS_SEND with the message id and the broadcast's result code. It
 * forwards SMS_UNKNOWN_STATUS with Integer.MIN_VALUE as the result. SMS_DELIVERY is dropped.
 * Listeners register with buildStatusFilter and read the outcome with getMessageResult.
 * buildSmsIntent separately builds a SENDTO intent for a messaging app.
 */
package app.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.util.FormatUtils;

import android.support.v4.content.LocalBroadcastManager;

public class SmsStatusReceiver extends BroadcastReceiver {
    private static final String EXTRA_MESSAGE_ID = "message.id";
    private static final String EXTRA_MESSAGE_RESULT = "message.result";
    /**
     * Marks an outcome that is not known, kept apart from real result codes such as -1.
     */
    private static final int RESULT_STATUS_UNKNOWN = Integer.MIN_VALUE;

    /**
     * onReceive turns this intent into a local broadcast whose result is RESULT_STATUS_UNKNOWN.
     */
    public static Intent buildStatusIntent(Context context, long id) {
        return new Intent(context.getPackageName() + ".SMS_UNKNOWN_STATUS").putExtra(EXTRA_MESSAGE_ID, id);
    }

    public static IntentFilter buildStatusFilter(Context context) {
        return new IntentFilter(getLocalAction(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "SMSSendReceiver onReceive called %s", this);
        String action = intent.getAction();
        // A missing id extra reads as -1, the same id SmsMessenger reports.
        long messageId = intent.getLongExtra(EXTRA_MESSAGE_ID, -1);
        if ((context.getPackageName() + ".SMS_SEND").equals(action)) {
            // getResultCode returns the code set by whoever sent this broadcast, which is passed
            // on unchanged.
            Intent localIntent = new Intent(getLocalAction(context)).putExtra(EXTRA_MESSAGE_ID, messageId).putExtra(EXTRA_MESSAGE_RESULT, getResultCode());
            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
        } else if ((context.getPackageName() + ".SMS_DELIVERY").equals(action)) {
            // delivery reports are not forwarded
        } else if ((context.getPackageName() + ".SMS_UNKNOWN_STATUS").equals(action)) {
            Intent localIntent = new Intent(getLocalAction(context)).putExtra(EXTRA_MESSAGE_ID, messageId).putExtra(EXTRA_MESSAGE_RESULT, RESULT_STATUS_UNKNOWN);
            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
        }
    }

    public static Intent buildSmsIntent(String body, String destination) {
        // A blank destination gives a bare "sms:" URI with no address extra; the body goes in both
        // the TEXT and sms_body extras.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(new StringBuilder("sms:").append(FormatUtils.isNotBlank(destination) ? destination : "").toString())).putExtra("android.intent.extra.TEXT", body).putExtra("sms_body", body);
        if (FormatUtils.isNotBlank(destination)) {
            intent.putExtra("address", destination);
        }
        return intent;
    }

    public static Integer getMessageResult(Intent intent) {
        // Returns null when the result extra is absent, so a missing result stays distinct from 0.
        return intent.hasExtra(EXTRA_MESSAGE_RESULT) ? intent.getIntExtra(EXTRA_MESSAGE_RESULT, 0) : null;
    }

    public static String getLocalAction(Context context) {
        return context.getPackageName() + ".SMS_LOCAL_BROADCAST";
    }

}
