/*
 * DataCallback that ignores every connection-status update; the overlay factory returns it when no
 * indicator should react.
 */
package app.ui2;

import app.map.panel.ConnectionStatusOverlay;
import app.map.render.DataCallback;

public class NoOpIndicator implements DataCallback {
    @Override
    public void onData(ConnectionStatusOverlay connectionStatusOverlay) {
    }
}
