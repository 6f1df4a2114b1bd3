package lib.compat.internal.app;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * The notification gate of the app's broadcast receivers.
 */
public final class AppNotifications {

    /**
     * True when the user has blocked this app's notifications in the system settings; the
     * receivers that only lead to a notification then do nothing.
     */
    public static boolean isBlocked(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
