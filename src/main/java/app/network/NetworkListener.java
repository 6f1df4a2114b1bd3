/*
 * Callbacks for network errors and anomalies, plus injection of the ConnectivityManager.
 */
package app.network;

import android.net.ConnectivityManager;

public interface NetworkListener {

    void setConnectivityManager(ConnectivityManager connectivityManager);
    void onError(Exception e, String message);
    void onAnomaly(String message);
}
