/*
 * Declares a single callback that receives a ConnectionStatusOverlay value.
 */
package app.map.render;

import app.map.panel.ConnectionStatusOverlay;

public interface DataCallback {
    void onData(ConnectionStatusOverlay data);
}
