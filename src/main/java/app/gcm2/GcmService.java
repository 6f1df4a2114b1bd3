/*
 * Processes push intents for a hosting service. A cloud-messaging RECEIVE intent carries a
 * navigation message, an encoded or JSON notification, or a collapse key that triggers a server
 * fetch. The package's NOTIFICATION_HANDLED action records whether the user opened or dismissed a
 * shown notification. NotificationBuilder and NotifyCallback write into the shared
 * NotificationState. Most branches end in reportStatus, which sends that state to the server and
 * then calls ServiceHost.finish. The host's ContextService supplies the job executor, the
 * registration data and the message store.
 */
package app.gcm2;

import navi.notify.Notifications;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.IntentsHandlerActivity;

import app.job.JobResultAdapter;
import app.json.JsonReader2;
import app.error.ResourceError;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.request.DefaultRequest;
import app.request.ReportsWrappedRequest;
import app.model2.ClientConfig;
import app.model2.NaviMessage;
import app.model2.Notification2;
import app.server.request.ReportsRequest;
import g.a.vg.messages.NaviMessagesManager;
import navi.notify.NotificationChannel2;
import app.util.CompressedPayload;

import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;

public class GcmService implements NotificationHandler {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GcmService.class);

    /**
     * The same instance is handed to the builder in the constructor, so the shown flag, the
     * notification id and the icon messages the builder records end up in the report built here.
     */
    public final NotificationState state = new NotificationState();
    public final NotificationBuilder builder;
    public final ServiceHost serviceHost;
    public final Service service;

    /**
     * Sends the collected state as a reports request. Both listener callbacks call finishService,
     * so the host stops whether the report succeeds or fails. If no notification id was recorded,
     * buildRequest returns null and the host finishes at once without sending anything.
     */
    public final void reportStatus() {
        final String userId = this.serviceHost.contextService().getRegistrationManager().userId;
        final ClientConfig config = this.serviceHost.contextService().getClientConfig();
        final ReportsRequest request = this.state.buildRequest(userId, config);

        if(request != null) {
            this.serviceHost.contextService().getJobExecutor().executeWithListener(new JobResultAdapter() {
                @Override
                public void handleError(CancelableTask request, ResourceError error) {
                    finishService();
                }

                @Override
                public void handleResult(CancelableTask request, Object response) {
                    finishService();
                }
            }, new ReportsWrappedRequest(request), null);
        } else {
            this.serviceHost.finish();
        }
    }

    private void finishService() {
        this.serviceHost.finish();
    }

    public GcmService(Service service, ServiceHost serviceHost) {
        this.serviceHost = serviceHost;
        // The builder must get the same state object that reportStatus later reads.
        this.builder = new NotificationBuilder(service, this.state, serviceHost);
        this.service = service;
    }

    public void handleIntent(android.content.Intent intent) {

        LOG.debug("** notifyServiceReady ** @ GCMService[{}] {}", this, Thread.currentThread());
        final String action = intent.getAction();

        // An intent without an action is recorded as a status message and reported. On a fresh
        // state with no notification id, this only finishes the host.
        if(action == null) {
            this.state.addMessage("UnknownAction");
            reportStatus();
        } else if("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            // The payload is decoded with CompressedPayload and then turned into a NaviMessage. A
            // null message skips both storage and the notification, but the host still finishes.
            // This branch finishes directly instead of going through reportStatus, so it sends no
            // report.
            if (intent.hasExtra("key.navi.message")) {
                final NaviMessage message = NaviMessage.fromBundle(CompressedPayload.decode(intent.getStringExtra("key.navi.message")));
                if (message != null) {
                    final NaviMessagesManager naviMessagesManager = this.serviceHost.contextService().getNavigationController().dataStore.serverMessages;
                    naviMessagesManager.addMessages(Collections.singletonList(message));
                    final Long messageId = message.id;
                    // Boolean.parseBoolean returns false for a missing extra, so the bar is shown
                    // only when the sender sets the extra to "true".
                    final Boolean showNotificationBar = Boolean.parseBoolean(intent.getStringExtra("key.show.notification"));

                    if (showNotificationBar) {
                        final NotificationCompat.Builder notificationBuilder = Notifications.createBuilder(service, NotificationChannel2.ONLINE_NOTIFICATION_CHANNEL);

                        notificationBuilder.setContentTitle(service.getString(R.string.new_navi_message));
                        notificationBuilder.setSubText(service.getString(R.string.new_navi_message));
                        notificationBuilder.setContentText(service.getString(R.string.click_to_read));
                        notificationBuilder.setSmallIcon(R.drawable.notify);
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.icon));
                        notificationBuilder.setColor(service.getResources().getColor(R.color.navi_accented));

                        // A tap opens IntentsHandlerActivity with the message id, so the activity
                        // can show that stored message.
                        final Intent activityIntent = new Intent(service, IntentsHandlerActivity.class)
                                .setAction("action.show.navi.message")
                                .putExtra("extra.message.id", messageId);

                        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        final PendingIntent contentIntent = PendingIntent.getActivity(service, 0, activityIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationBuilder.setContentIntent(contentIntent);
                        notificationBuilder.setAutoCancel(true);

                        final Notification notification = notificationBuilder.build();
                        final NotificationManager notificationManager = (NotificationManager) naviMessagesManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            // Id 5 is cancelled first, which removes any earlier message
                            // notification before the new one is posted under the same id.
                            notificationManager.cancel(5);
                            notificationManager.notify(5, notification);
                        }

                        // Stores the id of the message just announced under NOTIFIED_MESSAGE_ID.
                        final DefaultPreferences prefs = new DefaultPreferences(naviMessagesManager.context);
                        prefs.putLong(PrefKey.NOTIFIED_MESSAGE_ID, messageId);
                    }
                }

                serviceHost.finish();

            } else if (intent.hasExtra("notify.def")) {
                final Notification2 not = Notification2.fromData(CompressedPayload.decode(intent.getStringExtra("notify.def")));
                if (not != null) {
                    this.builder.showNotification(not);
                }
                this.reportStatus();
            } else if(intent.hasExtra("notify.json")) {
                final String json = intent.getStringExtra("notify.json");
                // The JSON form of a notification. A parse failure is logged and added to the
                // status messages, and the finally block reports in both cases.
                final JsonReader2 reader = new JsonReader2( new StringReader(json), null );
                try {
                    final Notification2 not = Notification2.fromData( reader.parse() );
                    if(not != null) {
                        this.builder.showNotification(not);
                    }
                } catch(IOException e) {
                    LOG.error("Json notification parsing failed", e);
                    this.state.addMessage("Notification parsing failed " + json);
                } finally {
                    this.reportStatus();
                }
            } else {
                // With no payload extra, the collapse key decides. "new_notify" fetches the
                // notification from the server through DefaultRequest, and NotifyCallback then
                // shows it and reports. "ping" and any other key only report.
                final String collapseKey = intent.getStringExtra("collapse_key");

                if ("new_notify".equals(collapseKey)) {
                    this.serviceHost.contextService().getJobExecutor().executeWithListener(new NotifyCallback(this), new DefaultRequest(), null);
                } else if ("ping".equals(collapseKey)) {
                    this.reportStatus();
                } else {
                    this.reportStatus();
                }
            }
        } else {
            // Sent after the user acts on a shown notification. A log of "forward" marks it used
            // and "cancelled" marks it cancelled. A missing extra.id reads as -1 and leaves
            // notificationId null, so reportStatus skips the request and only finishes. Any other
            // action is ignored, and the host is not finished here.
            if ((service.getPackageName() + ".gcm.NOTIFICATION_HANDLED").equals(action)) {
                final String log = intent.getStringExtra("log");
                final boolean used = "forward".equals(log);
                final boolean cancelled = "cancelled".equals(log);
                final long extraId = intent.getLongExtra("extra.id", -1);
                this.state.cancelled = cancelled;
                this.state.used = used;
                this.state.notificationId = extraId != -1 ? extraId : null;
                this.reportStatus();
            }
        }

    }

    /**
     * The service side of the handler: it provides the ContextService and is told to finish once
     * handling ends.
     */
    public interface ServiceHost extends app.gcm2.ContextProvider {
        public void finish();
    }
}
