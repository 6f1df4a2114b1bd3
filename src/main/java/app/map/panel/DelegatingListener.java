/*
 * Forwards connection state changes to a swappable delegate and drops them while none is set.
 */
package app.map.panel;

import app.di.ConnectionListener;
import app.di.ConnectionListener.ConnectionState;

public class DelegatingListener implements ConnectionListener {

    public volatile ConnectionListener delegate;

    @Override
    public void onStateChanged(ConnectionState state) {
        // Reads the volatile field once, so the null check and the call use the same delegate.
        final ConnectionListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onStateChanged(state);
        }
    }

}
