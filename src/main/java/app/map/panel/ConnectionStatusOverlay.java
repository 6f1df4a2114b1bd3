/*
 * Holds the current connection state for observers and applies every change on the handler's
 * thread. onStateChanged posts each report to the handler, and setConnectionState ignores
 * CONNECTING while disconnected and notifies only on a real change. Entering a disconnected state
 * resets a Throttle built with 30000 and starts pollTask. pollTask rechecks every 5000 ms and
 * falls back to NONE once tryAcquire succeeds.
 */
package app.map.panel;

import android.os.Handler;

import app.di.ConnectionListener;
import app.di.ConnectionListener.ConnectionState;
import app.util.Throttle;

public class ConnectionStatusOverlay extends Observable implements ConnectionListener {

    public final Handler handler;
    public final Throttle staleTimer;
    public final Runnable pollTask;

    public ConnectionState connectionState;

    public ConnectionStatusOverlay(Handler handler) {
        this.connectionState = ConnectionState.NONE;
        this.staleTimer = new Throttle(30000L);
        this.pollTask = new Runnable() {
            @Override
            public void run() {
                if (staleTimer.tryAcquire()) {
                    setConnectionState(ConnectionState.NONE);
                } else {
                    // Not yet acquired, so the check repeats in 5000 ms until tryAcquire succeeds
                    // or a state change removes the callback.
                    ConnectionStatusOverlay.this.handler.postDelayed(this, 5000);
                }
            }
        };
        this.handler = handler;
    }

    @Override
    public void onStateChanged(final ConnectionState state) {
        // Posting keeps state changes and pollTask on the handler's thread, so they never run at
        // the same time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setConnectionState(state);
            }
        });
    }

    public void setConnectionState(ConnectionState state) {
        final ConnectionState current = this.connectionState;
        // CONNECTING does not replace a disconnected state
        if (state != ConnectionState.CONNECTING
                || (current != ConnectionState.DISCONNECTED && current != ConnectionState.DISCONNECTED_ROAMING)) {
            // A report of the same state does nothing, leaving both observers and the poll timer
            // untouched.
            if (connectionState != state) {
                // Any real change cancels a pending poll; e.g. DISCONNECTED followed by CONNECTED
                // stops the fallback to NONE.
                handler.removeCallbacks(pollTask);
                this.connectionState = state;

                if (state == ConnectionState.DISCONNECTED || state == ConnectionState.DISCONNECTED_ROAMING) {
                    staleTimer.reset();
                    handler.post(pollTask);
                }

                notifyObservers();
            }
        }
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }
}
