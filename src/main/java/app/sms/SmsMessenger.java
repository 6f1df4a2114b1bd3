/*
 * Sends a text message by delegating to an inner IntentSmsSender. That sender opens a messaging
 * app with a prefilled smsto: intent instead of sending directly. It then posts an unknown-status
 * broadcast with id -1, which SmsStatusReceiver relays locally. Every send returns -1 because no
 * message id exists.
 */
package app.sms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SmsMessenger implements SmsSender {
    /**
     * Always the IntentSmsSender set in the constructor; send only forwards to it.
     */
    public SmsSender sender;

    public Context context;

    public SmsMessenger(Context context) {
        this.sender = new IntentSmsSender();
        this.context = context;
    }

    @Override
    public long send(String phoneNumber, String text) {
        return sender.send(phoneNumber, text);
    }

    public class IntentSmsSender implements SmsSender {

        @Override
        public long send(String phoneNumber, String text) {
            // A number containing ':' is rejected with IllegalArgumentException before any intent
            // is built.
            if (phoneNumber.indexOf(':') != -1) {
                throw new IllegalArgumentException();
            }

            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", text);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
            // Starting the activity does not report whether the message went out, so an unknown
            // status is broadcast from the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Context context = SmsMessenger.this.context;
                    context.sendBroadcast(SmsStatusReceiver.buildStatusIntent(context, -1L));
                }
            });

            log.debug("Intent SMS text message sent: addr({}), txt({})", phoneNumber, text);

            return -1L;
        }
    }

    public static final Logger log = LoggerFactory.getLogger(SmsMessenger.class);
}
