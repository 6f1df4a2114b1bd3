/*
 * Pairs a message with a reachability probe built in the constructor, using 3000 ms timeouts;
 * callers start it with task.execute(). Only an HTTP 200 forwards the message to
 * listener.onAnomaly, while failures and a missing network are ignored.
 */
package app.network;

import android.net.ConnectivityManager;

public class ConnectivityReporter {

    public final ConnectivityCheckTask task;
    public final String message;
    public final NetworkListener listener;

    public ConnectivityReporter(NetworkListener listener,
                                ConnectivityManager connectivityManager, String message) {
        this.listener = listener;
        this.message = message;
        this.task = new ConnectivityCheckTask(this, connectivityManager, "http://www.google.com", 3000);
    }

    public void onResponseCode(int responseCode) {
        if (responseCode == 200) {
            listener.onAnomaly(message);
        }
    }
    public void onFailure() {}
    public void onNoNetwork() {}
}
