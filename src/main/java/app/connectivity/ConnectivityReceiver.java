/*
 * Broadcast receiver that forwards Wi-Fi state and connectivity change broadcasts to the
 * ConnectivityMonitor that created it. Each construction and each received broadcast is also
 * logged to the server through ClientEventLogger.
 */
package app.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;

public class ConnectivityReceiver extends BroadcastReceiver {

    public final ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener listener) {
        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "ConnectivityBroadcastReceiver constructor called %s", this);
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "ConnectivityBroadcastReceiver onReceive called %s", this);
        String action = intent.getAction();
        // Both recognized actions trigger the same notification, and any other action is ignored.
        // The listener is cast to ConnectivityMonitor, so a listener of another type would throw
        // ClassCastException here.
        if("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
            ((ConnectivityMonitor)this.listener).notifyListeners();
        } else if("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            ((ConnectivityMonitor)this.listener).notifyListeners();
        }

    }

    /**
     * Empty type; ConnectivityMonitor implements it to pass itself as the listener.
     */
    public interface ConnectivityListener {
    }
}
