package navi.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import app.model2.ColorSetting;

/**
 * Builds, posts and cancels the app's notifications on its channels (NotificationChannel2).
 */
public final class Notifications {

    private Notifications() {
    }

    /**
     * From Android O on, the channel is registered first (again, harmlessly, when it exists).
     */
    public static NotificationCompat.Builder createBuilder(Context context, NotificationChannel2 channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                NotificationChannel notificationChannel = new NotificationChannel(channel.channelId,
                        context.getString(channel.nameResId), channel.importance);
                manager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.channelId);
        if (channel.important) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        return builder;
    }

    /**
     * The light's colour and its on and off times in milliseconds.
     */
    public static void setLights(Context context, NotificationCompat.Builder builder, ColorSetting light, NotificationChannel2 channel) {
        builder.setLights(light.argb, light.onColor, light.offColor);
    }

    public static void setVibration(Context context, NotificationCompat.Builder builder, long[] pattern, NotificationChannel2 channel) {
        builder.setVibrate(pattern);
    }

    public static void setSound(Context context, NotificationCompat.Builder builder, Uri sound, NotificationChannel2 channel) {
        builder.setSound(sound);
    }

    public static void notify(Context context, Notification notification, int id) {
        NotificationManagerCompat.from(context).notify(id, notification);
    }

    public static void cancel(Context context, int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }
}
