package app.telrorel;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.welrira.WelriRa.R;

import app.model2.ColorSetting;
import navi.notify.NotificationChannel2;

import l.c.h.a.g0;
import l.c.i.a.z;

/**
 * Builds notifications for the important notification channel.
 */
public class NotificationFactory implements NotificationSource {
    public final Context context;

    public NotificationFactory(Context context) {
        this.context = context;
    }

    /**
     * The channel is passed to every configuration call, so the colour, pattern and sound are
     * applied for that channel.
     */
    public final Notification buildNotification(String title, String text) {
        NotificationChannel2 notificationChannel1 = NotificationChannel2.IMPORTANT_CHANNEL;
        g0 builder = z.a(context, notificationChannel1);
        builder.b(title);
        builder.a(text);
        builder.a(Notification.FLAG_AUTO_CANCEL, true);
        builder.f = PendingIntent.getBroadcast(context, 0, new Intent(""), 0);
        builder.N.icon = R.drawable.notify;

        z.a(context, builder, new ColorSetting(z.a(context.getResources(), R.color.navi_default), 500, 500), notificationChannel1);
        z.a(context, builder, new long[]{50, 100, 100, 100}, notificationChannel1);
        // Uses the system default notification sound.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        z.a(context, builder, sound, notificationChannel1);
        Notification notification = builder.a();
        // FLAG_AUTO_CANCEL is set again on the built notification, so it is present whatever the
        // builder produced.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        return notification;
    }
}
