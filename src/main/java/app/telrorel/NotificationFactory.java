/*
 * Builds an auto-cancelling notification on the important channel with the given title and text,
 * the app icon, a light in the default colour, a short vibration and the default notification
 * sound. The Notifications helper applies the light, vibration and sound for that channel.
 */
package app.telrorel;

import android.support.v4.content.res.ResourcesCompat;
import navi.notify.Notifications;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.welrira.WelriRa.R;

import app.model2.ColorSetting;
import navi.notify.NotificationChannel2;

import android.support.v4.app.NotificationCompat;

public class NotificationFactory implements NotificationSource {
    public final Context context;

    public NotificationFactory(Context context) {
        this.context = context;
    }

    public final Notification buildNotification(String title, String text) {
        NotificationChannel2 notificationChannel1 = NotificationChannel2.IMPORTANT_CHANNEL;
        NotificationCompat.Builder builder = Notifications.createBuilder(context, notificationChannel1);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        // The content intent is a broadcast PendingIntent with request code 0 and no flags.
        builder.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(""), 0));
        builder.setSmallIcon(R.drawable.notify);

        // The light colour comes from the navi_default resource, read with no theme.
        Notifications.setLights(context, builder, new ColorSetting(ResourcesCompat.getColor(context.getResources(), R.color.navi_default, null), 500, 500), notificationChannel1);
        // In Android's pattern form this waits 50 ms, vibrates 100 ms, pauses 100 ms and vibrates
        // 100 ms.
        Notifications.setVibration(context, builder, new long[]{50, 100, 100, 100}, notificationChannel1);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notifications.setSound(context, builder, sound, notificationChannel1);
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL is set on the built notification as well as through setAutoCancel.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        return notification;
    }
}
