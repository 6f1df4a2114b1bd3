/*
 * Tracks Wi-Fi and network connectivity for a Context and tells registered observers when either
 * changes. The constructor looks up the system connectivity and Wi-Fi managers and registers a
 * ConnectivityReceiver for Wi-Fi state and connectivity change broadcasts. That receiver calls
 * notifyListeners, which passes this monitor to each ConnectivityObserver as the event. The query
 * methods return false when a manager is unavailable, and setWifiEnabled also notifies observers.
 * unregister detaches the receiver from the Context and drops all observers.
 */
package app.connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import app.model2.NetworkType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectivityMonitor implements ConnectivityEvent, ConnectivityReceiver.ConnectivityListener {

    public static final Logger log = LoggerFactory.getLogger(ConnectivityMonitor.class);

    public final Context context;
    /**
     * Observers are added to this list directly; notifyListeners loops over an array copy, so an
     * observer may change the list from inside its callback without disturbing the current round.
     */
    public List<ConnectivityObserver> listeners = new ArrayList();
    public final ConnectivityManager connectivityManager;
    public final ConnectivityReceiver receiver;
    public final WifiManager wifiManager;

    public ConnectivityMonitor(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        this.receiver = new ConnectivityReceiver(this);

        synchronized (this.receiver) {
            // Each action gets its own registration with a single-action filter; both deliver to
            // the same receiver.
            for(String action: new String[]{WifiManager.WIFI_STATE_CHANGED_ACTION, ConnectivityManager.CONNECTIVITY_ACTION}) {
                context.registerReceiver(this.receiver, new IntentFilter(action));
            }
        }

        // A null manager is only logged; each method below checks for null and returns false
        // instead of failing.
        if(connectivityManager == null){
            log.info("getSystemService(Context.CONNECTIVITY_SERVICE) returned null!");
        }
        if(wifiManager == null){
            log.info("getSystemService(Context.WIFI_SERVICE) returned null!");
        }
    }

    public boolean isWifiEnabled() {
        return this.wifiManager != null?this.wifiManager.isWifiEnabled():false;
    }

    public boolean isWifiConnected() {
        if(this.connectivityManager != null) {
            // Looks up the Wi-Fi network's info directly; a null result counts as not connected.
            NetworkInfo info = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return info != null?info.isConnected():false;
        } else {
            return false;
        }
    }

    public final void notifyListeners() {
        // The array snapshot fixes which observers are called before any callback runs.
        List<ConnectivityObserver> list = Collections.unmodifiableList(this.listeners);
        ConnectivityObserver[] array = list.toArray(new ConnectivityObserver[list.size()]);

        for(ConnectivityObserver l : array) {
            l.onChanged(this);
        }
    }

    public boolean setWifiEnabled(boolean enabled) {
        if(this.wifiManager != null) {
            boolean result;
            try {
                // The finally block notifies observers even if the call throws, so they re-read
                // state after every attempt; the exception still propagates.
                result = this.wifiManager.setWifiEnabled(enabled);
            } finally {
                this.notifyListeners();
            }

            return result;
        } else {
            return false;
        }
    }

    /**
     * Returns null when there is no active network. Every type other than TYPE_WIFI is reported
     * as MOBILE.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manger = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connectionInfo = manger.getActiveNetworkInfo();
        // Uses the given context's manager rather than this monitor's, so no instance is needed.
        return connectionInfo == null?null:(connectionInfo.getType() != ConnectivityManager.TYPE_WIFI? NetworkType.MOBILE : NetworkType.WIFI);
    }

    public void unregister() {
        if(this.receiver != null) {
            // Locks the same receiver object the constructor held while registering, so
            // registering and unregistering don't interleave.
            synchronized(this.receiver) {
                if(this.receiver != null) {
                    this.context.unregisterReceiver(this.receiver);
                }

                // Clearing the observers means no callback reaches them after the receiver is
                // detached.
                this.listeners.clear();
            }
        }

    }
}
