/*
 * Builds and posts the notification described by a Notification2 under the fixed id 4. Into the
 * shared NotificationState it records the notification id, the shown flag and a message for each
 * missing icon. The action code picks an intent to forward. That intent is wrapped in an
 * ON_NOTIFY_CLICKED broadcast to GcmActionReceiver for taps, and an ON_NOTIFY_CANCELLED broadcast
 * becomes the delete intent; both carry the notification id. The large icon, lights, vibration and
 * sound are then filled in from optional fields, with fallbacks to app resources.
 */
package app.gcm2;

import navi.notify.Notifications;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.welrira.WelriRa.R;
import com.welrira.gcm.GcmActionReceiver;
import com.welrira.ui.activity.core.IntentsHandlerActivity;
import com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity;
import com.welrira.utils.DataChunkParcelable;

import app.map.draw.cache.IconRenderer;
import app.map.draw.cache.IconSet;
import app.map.draw.cache.IconType;
import app.model2.ColorSetting;
import app.model2.Notification2;
import app.model2.PromptDialog;
import app.main.workflow.SettingsTarget;
import app.core.service.NavigationController;
import app.core.service.ServiceFacade;
import navi.notify.NotificationChannel2;
import app.util.FormatUtils;

import android.support.v4.app.NotificationCompat;

import org.pelbelix.android.MicroEmulator;

public class NotificationBuilder implements NotificationHandler {

    public final Service service;
    public final NotificationState state;
    /**
     * May be null. Every use checks both it and its ContextService before reaching the navigation
     * controller or the drawable factory.
     */
    public final ContextProvider contextProvider;

    public NotificationBuilder(Service service, NotificationState state, ContextProvider contextProvider) {
        this.service = service;
        this.state = state;
        this.contextProvider = contextProvider;
    }

    public void showNotification(Notification2 notification) {
        final NotificationCompat.Builder notificationBuilder = Notifications.createBuilder(service, NotificationChannel2.ONLINE_NOTIFICATION_CHANNEL);

        // Recorded so that GcmService.reportStatus has an id to report. Without an id,
        // buildRequest returns null.
        this.state.notificationId = notification.id;
        notificationBuilder.setContentTitle(notification.title);
        notificationBuilder.setContentText(notification.message);
        notificationBuilder.setAutoCancel(true);

        final String notIcon = notification.notIcon;
        // getIdentifier returns 0 for an unknown name, and a null notIcon also gives 0. Both cases
        // fall back to the app's notify icon and accent color and log the missing name.
        final int resId = notIcon != null ? this.service.getResources().getIdentifier(notIcon.trim(), "drawable", this.service.getPackageName()) : 0;
        if(resId>0) {
            notificationBuilder.setSmallIcon(resId);
        } else {
            this.state.addMessage("Status icon not found: " + notIcon);
            notificationBuilder.setSmallIcon(R.drawable.notify);
            notificationBuilder.setColor(service.getResources().getColor(R.color.navi_accented));
        }

        if(notification.ticker != null)
            notificationBuilder.setTicker(notification.ticker);

        final Integer action = notification.action;
        final String uri = notification.uri;
        final String popup = notification.popup;
        final long id = notification.id;
        final SettingsTarget parameters = notification.actionParameters != null ? SettingsTarget.valueOf(notification.actionParameters) : null;
        final PromptDialog settingsPrompt = notification.settingsPrompt;

        Intent serviceIntent = null;

        // A null or unmatched action leaves serviceIntent null, so the click broadcast carries no
        // forward extra.
        if(action != null) {
            switch(action) {
                case 1:
                    // Code 1 hands the uri to whichever app can view it.
                    serviceIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    break;
                case 3: {
                    // Code 3 passes the uri as a plain string, while code 9 below passes it as a
                    // parsed Uri.
                    serviceIntent = new Intent(this.service, IntentsHandlerActivity.class)
                            .setAction("action.show")
                            .putExtra("extra.uri", uri);
                    break;
                }
                case 9: {
                    serviceIntent = new Intent(this.service, IntentsHandlerActivity.class)
                            .setAction("action.show.location")
                            .putExtra("extra.uri", Uri.parse(uri));
                    break;
                }
                case 8: {
                    serviceIntent = new Intent(this.service, IntentsHandlerActivity.class)
                            .setAction("action.settings.change")
                            .putExtra("extra.setting.prompt", DataChunkParcelable.wrap(settingsPrompt));
                    break;
                }
                case 5: {
                    serviceIntent = new Intent(this.service, IntentsHandlerActivity.class)
                            .setAction("action.stats");

                    // The stats uri is optional and is attached only when it is not empty.
                    if (FormatUtils.isNotEmpty(uri)) {
                        serviceIntent.putExtra("extra.uri", Uri.parse(uri));
                    }

                    break;
                }
                case 4: {
                    serviceIntent = new Intent(this.service, IntentsHandlerActivity.class)
                            .setAction("action.popup")
                            .putExtra("extra.popup.message", popup);
                    break;
                }
                case 2: {
                    serviceIntent = new Intent(this.service, IntentsHandlerActivity.class)
                            .setAction("action.buy");
                    break;
                }
                case 7: {
                    // The item and place from the remote data manager are passed when the context
                    // chain is available and null otherwise. The resulting settings-screen intent
                    // is nested inside this intent as an extra.
                    final NavigationController navigationServiceWrapper;
                    if (this.contextProvider != null && this.contextProvider.contextService() != null) {
                        navigationServiceWrapper = this.contextProvider.contextService().getNavigationController();
                    } else {
                        navigationServiceWrapper = null;
                    }

                    final ServiceFacade serviceFacade = navigationServiceWrapper != null ? navigationServiceWrapper.dataStore.remoteDataManager : null;

                    serviceIntent = new Intent(this.service, IntentsHandlerActivity.class).setAction("action.show.settings");
                    serviceIntent.putExtra("extra.settings.screen", SettingsPreferenceActivity.createIntent(this.service, parameters, serviceFacade != null ? serviceFacade.getItem() : null, serviceFacade != null ? serviceFacade.getPlace() : null));
                    serviceIntent.putExtra("extra.popup.message", popup);
                    break;
                }
                case 0:
                case -1: {
                    // Codes 0 and -1 both open MicroEmulator.
                    serviceIntent = new Intent(this.service, MicroEmulator.class);
                    break;
                }

            }
        }

        Intent buttonPintentIntent = new Intent(this.service.getPackageName() + ".gcm.ON_NOTIFY_CLICKED");
        if(serviceIntent != null) {
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            buttonPintentIntent.putExtra("forward", serviceIntent);
        }

        Intent updateIntent = new Intent(this.service.getPackageName() + ".gcm.ON_NOTIFY_CANCELLED");
        buttonPintentIntent.putExtra("extra.id", id);
        updateIntent.putExtra("extra.id", id);

        final ComponentName notificationBroadcastReceiverClass = new ComponentName(service, GcmActionReceiver.class);
        buttonPintentIntent.setComponent(notificationBroadcastReceiverClass);
        updateIntent.setComponent(notificationBroadcastReceiverClass);
        // Both pending intents use request code 0 with FLAG_CANCEL_CURRENT. Their different
        // actions keep them from replacing each other. A newer notification's pending intent
        // cancels the older one with the same action, because extras are not part of the match.
        final PendingIntent contentIntent = PendingIntent.getBroadcast(service, 0, buttonPintentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);

        final PendingIntent updateNotify = PendingIntent.getBroadcast(service, 0, updateIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setDeleteIntent(updateNotify);

        final String icon = notification.iconStore;
        final Integer index = notification.icon;

        // The large icon comes from the icon set named by iconStore, at the position given by
        // icon. A null field, an unresolved set, an index not in the set or a failed render each
        // fall back to the app icon and add an "Icon not found" message.
        if(icon != null && index != null) {
            final IconSet set = this.contextProvider != null && this.contextProvider.contextService() != null ? this.contextProvider.contextService().getDrawableFactory().iconSource.resolveStyle(IconType.fromResourceName(icon)) : null;
            if(set != null) {
                // A result of -1 means the index is not in the set, and no render is tried.
                final int i = set.indexOf(index);
                Bitmap bitmap = null;
                if(i != -1) {
                    bitmap = IconRenderer.renderBitmap(set, i);
                }

                if(bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap);
                } else {
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.icon));
                    this.state.addMessage("Icon not found: " + icon + "/" + index);
                }
            } else {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.icon));
                this.state.addMessage("Icon not found: " + icon + "/" + index);
            }
        } else {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.icon));
            this.state.addMessage("Icon not found: " + icon + "/" + index);
        }

        ColorSetting light = notification.light;

        if (light != null) {
            Notifications.setLights(service, notificationBuilder, light, NotificationChannel2.ONLINE_NOTIFICATION_CHANNEL);
        }

        // The pattern is cloned before it is handed on, so later changes to notification.vibrate
        // do not reach the notification.
        final long[] vibrate = notification.vibrate != null ? notification.vibrate.clone() : null;

        if (vibrate != null) {
            Notifications.setVibration(service, notificationBuilder, vibrate, NotificationChannel2.ONLINE_NOTIFICATION_CHANNEL);
        }

        final Boolean enableSound = notification.sound;

        // A null sound counts as off, so only an explicit true adds the default sound.
        if (enableSound != null ? enableSound.booleanValue() : false) {
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        // Set before posting, so the report marks the notification as shown even when no
        // NotificationManager is returned.
        this.state.shown = true;
        final NotificationManager notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id 4 means each new notification from this path replaces the previous one.
            notificationManager.notify(4, notificationBuilder.build());
        }

    }
}
