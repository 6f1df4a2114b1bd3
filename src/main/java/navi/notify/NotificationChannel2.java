/*
 * Fixed set of notification channel definitions. Each pairs a channel id string with a name string
 * resource, an important flag and an Android importance level. OfflineNotifier builds its
 * notification on MAIN_CHANNEL.
 */
package navi.notify;

import android.app.NotificationManager;

import app.resources.StringResources;

public enum NotificationChannel2 {

    ONLINE_NOTIFICATION_CHANNEL("navi_online_channel", StringResources.online_notification_name, true, NotificationManager.IMPORTANCE_DEFAULT),

    MAIN_CHANNEL("navi_main", StringResources.main_notification_name, false, NotificationManager.IMPORTANCE_LOW),

    /**
     * IMPORTANCE_NONE means notifications on this channel are not shown.
     */
    SILENT_CHANNEL("navi_silent", StringResources.silent_notification_name, false, NotificationManager.IMPORTANCE_NONE),

    IMPORTANT_CHANNEL("navi_important", StringResources.important_notification_name, true, NotificationManager.IMPORTANCE_HIGH),

    ROAMING_PROTECTOR_CHANNEL("roaming_protector", StringResources.roaming_protector, true, NotificationManager.IMPORTANCE_DEFAULT),

    /**
     * Shares its name resource with the channel above but has its own id, so the two are separate
     * channels.
     */
    ROAMING_PROTECTOR_NOTIFY_CHANNEL("roaming_protector_notify", StringResources.roaming_protector, true, NotificationManager.IMPORTANCE_DEFAULT),

    BLUETOOTH_CHANNEL("navi_blutooth", StringResources.bluetooth_notification_name, false, NotificationManager.IMPORTANCE_DEFAULT);

    public final String channelId;
    public final int nameResId;
    public final boolean important;
    public final int importance;

    NotificationChannel2(String channelId, int nameResId, boolean important, int importance) {
        this.channelId = channelId;
        this.nameResId = nameResId;
        this.important = important;
        this.importance = importance;
    }
}
