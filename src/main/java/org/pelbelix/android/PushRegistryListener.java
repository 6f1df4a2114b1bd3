package org.pelbelix.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushRegistryListener extends BroadcastReceiver {

    public static final String ACTION_SMS_PUSH =
        "org.pelbelix.android.ACTION_SMS_PUSH";

    public static final String ACTION_SMS_TEXT_PUSH =
        "org.pelbelix.android.ACTION_SMS_TEXT_PUSH";

    public static final String EXTRA_PORT = "message-port";
    public static final String EXTRA_MESSAGE_UID = "message-uid";

    @Override
    public void onReceive(Context context, Intent smsIntent) {

        final Intent newIntent = new Intent(context, MicroEmulator.class);
        Bundle smsExtras = smsIntent.getExtras();

        // build a bundle from the intent extras plus a unique id made of
        // the current time and our class name
        Bundle extras = new Bundle(smsExtras);
        // Looks like "<millis>@class org.pelbelix.android.PushRegistryListener". Two messages in
        // the same millisecond get the same uid.
        String uid = System.currentTimeMillis() + "@" + getClass();
        extras.putString(EXTRA_MESSAGE_UID, uid);

        // The port comes from the data URI. Uri.getPort gives -1 when the URI has none.
        int port = smsIntent.getData().getPort();
        extras.putInt(EXTRA_PORT, port);

        newIntent.setAction(ACTION_SMS_PUSH);
        newIntent.putExtras(extras);

        // ensure new task, and if the client is already running, don't restart it
        // with the old callstack.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        context.startActivity(newIntent);
    }

}
