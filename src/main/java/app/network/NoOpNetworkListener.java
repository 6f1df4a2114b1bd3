/*
 * A listener whose three callbacks ignore their arguments; the provider returns it when neither
 * server variant is enabled.
 */
package app.network;

import android.net.ConnectivityManager;

public class NoOpNetworkListener implements NetworkListener {

    @Override
    public void setConnectivityManager(ConnectivityManager connectivityManager) {

    }

    @Override
    public void onError(Exception e, String message) {

    }

    @Override
    public void onAnomaly(String message) {

    }
}
