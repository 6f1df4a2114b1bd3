/*
 * Keeps a lock-guarded set of request listeners; on notify, it casts each one to
 * AbstractMapController and cancels its route request.
 */
package app.map.tiles.request;

import app.ui2.AbstractMapController;

import java.util.HashSet;
import java.util.Set;

public class TileListenerRegistry implements TileListener {

    public final Set<TileRequestListener> listeners = new HashSet<>();
    public final Object lock = new Object();

    public void notifyListeners() {
        Set<TileRequestListener> snapshot;
        synchronized (this.lock) {
            // The set is copied under the lock and the listeners are called outside it, so
            // callbacks never hold the lock while addListener runs.
            snapshot = new HashSet<>(this.listeners);
        }
        for (TileRequestListener listener : snapshot) {
            ((AbstractMapController) listener).cancelRouteRequest();
        }
    }

    public void addListener(TileRequestListener listener) {
        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }
}
