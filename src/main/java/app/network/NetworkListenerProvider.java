/*
 * Returns the shared NetworkMonitor when the GOOGLE or GETNE variant is enabled, else the shared
 * no-op listener; the flags are read on each call.
 */
package app.network;

import app.injection.ServerVariant;

public class NetworkListenerProvider {

    public static final NetworkListener NO_OP_LISTENER = new NoOpNetworkListener();

    public static NetworkListener getListener() {
        if (ServerVariant.GOOGLE.enabled || ServerVariant.GETNE.enabled) {
            return NetworkMonitor.INSTANCE;
        } else {
            return NO_OP_LISTENER;
        }
    }
}
