/*
 * Reacts to connection events from the session layer. Each onConnected call logs the URL to the
 * server under the BATTERY category. In debug builds only, it also posts a long toast naming the
 * URL to the main thread. getFakeMsisdn gives debug builds a preference override. The enabled flag
 * is volatile so that a write on one thread is seen by readers on others.
 */
package app.core.service;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.brand.DebugFlags;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;
import app.net.transport.Url;
import app.network.session.EventHandler;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.ViewUtils;

public class ConnectionNotifier implements EventHandler {

    public final ClientEventLoggerApi eventLogger;
    public final DefaultPreferences preferences;
    public final RoamingMonitor roamingMonitor;
    public final Context context;

    public boolean connected;

    /**
     * While false, BaseConnection opens new channels with the restricted access flags.
     */
    public volatile boolean enabled = true;

    public ConnectionNotifier(ClientEventLoggerApi eventLogger, DefaultPreferences preferences, RoamingMonitor roamingMonitor, Context context) {
        this.eventLogger = eventLogger;
        this.preferences = preferences;
        this.roamingMonitor = roamingMonitor;
        this.context = context;
    }

    /**
     * Returns the FAKE_MSISDN preference only in debug builds; release builds always get null,
     * whatever is stored.
     */
    public String getFakeMsisdn() {
        return DebugFlags.debug ? this.preferences.getStringOrNull(PrefKey.FAKE_MSISDN) : null;
    }

    public void onConnected(final Url url) {
        ((ClientEventLogger) this.eventLogger).logToServer(LogCategory2.BATTERY, "Connection", "Connected to %s", new Object[]{url});
        if (DebugFlags.debug) {
            // Views and toasts must be created on the UI thread, so the toast work is posted to a
            // Handler on the main looper, which lets onConnected be called from any thread.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Context ctx = context;
                    String message = "Connected to: " + url;
                    // Inflates the custom toast layout without a parent, then styles and fills its
                    // text view before attaching it as the toast's view.
                    View customToast = LayoutInflater.from(ctx).inflate(LayoutIds.navi_toast, null);
                    TextView text = customToast.findViewById(ViewIds.text);
                    ViewUtils.applyTextStyle(text);
                    text.setText(message);
                    Toast toast = new Toast(ctx);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(customToast);
                    toast.show();
                }
            });
        }
    }
}
