/*
 * Runs a one-shot reachability probe on an AsyncTask worker thread and reports the outcome to its
 * ConnectivityReporter owner. With no connected active network it calls onNoNetwork. Otherwise it
 * connects to url over HTTP and passes the response code to onResponseCode. Any exception on that
 * path becomes onFailure, including one thrown by onResponseCode itself. Every owner callback runs
 * on the worker thread, not the UI thread.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectivityCheckTask extends AsyncTask<Void, Void, Void> {

    public final int timeoutMs;
    public final String url;
    public final ConnectivityManager connectivityManager;
    public final ConnectivityReporter owner;

    public ConnectivityCheckTask(ConnectivityReporter owner, ConnectivityManager connectivityManager,
                                 String url, int timeoutMs) {
        this.owner = owner;
        this.connectivityManager = connectivityManager;
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Void doInBackground(Void... params) {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // Declared outside the try so the finally block can disconnect whatever was opened; it
            // stays null if the URL is malformed or openConnection throws.
            HttpURLConnection urlc = null;
            try {
                URL pingUrl = new URL(url);
                urlc = (HttpURLConnection) pingUrl.openConnection();
                // Both the connect phase and the response read are bounded by timeoutMs.
                urlc.setConnectTimeout(timeoutMs);
                urlc.setReadTimeout(timeoutMs);
                urlc.connect();
                owner.onResponseCode(urlc.getResponseCode());
            } catch (Exception e) {
                owner.onFailure();
            } finally {
                if (urlc != null) {
                    urlc.disconnect();
                }
            }
        } else {
            owner.onNoNetwork();
        }
        return null;
    }
}
