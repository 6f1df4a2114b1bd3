/*
 * Converts GPS broadcasts into integer status codes for one listener. A fix-change broadcast gives
 * 2 when its "enabled" extra is true and 1 otherwise. A GPS-disabled broadcast gives 0, and
 * GPS-enabled broadcasts are ignored. Every broadcast is logged to the server before it is
 * examined.
 */
package app.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;

public class GpsStatusReceiver extends BroadcastReceiver {
    public final GpsStatusListener listener;

    public GpsStatusReceiver(GpsStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "GpsStatusReceiver onReceive called %s", this);
        // A missing extra counts as false, so a fix-change broadcast without it reports 1.
        boolean enabled = intent.getBooleanExtra("enabled", false);

        if ("android.location.GPS_FIX_CHANGE".equals(intent.getAction())) {
            listener.onGpsStatusChanged(enabled ? 2 : 1);
        } else if ("android.location.GPS_ENABLED_CHANGE".equals(intent.getAction()) && !enabled) {
            listener.onGpsStatusChanged(0);
        }
    }

    public interface GpsStatusListener {
        /**
         * Receives 0, 1 or 2, as produced by onReceive.
         */
        void onGpsStatusChanged(int event);
    }
}
