/*
 * Keeps a weak set of Refreshable listeners and refreshes all of them when refresh is called.
 * Registration and the snapshot taken in refresh both synchronize on lock.
 */
package app.map.tiles.request;

import app.util.WeakSet;
import kotlin.jvm.internal.Intrinsics;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Set;

public final class MapLeftListeners implements TileRefreshListener {

    public static final Logger LOG = LoggerFactory.getLogger(MapLeftListeners.class.getName());

    public final WeakSet<Refreshable> listeners = new WeakSet<Refreshable>();
    public final Object lock = new Object();

    public void registerListener2(Refreshable mapLeftListener) {
        if (mapLeftListener == null) {
            // A null listener is rejected with an exception before anything is logged or added.
            Intrinsics.checkParameterIsNotNull(mapLeftListener, "mapLeftListener");
            throw null;
        }
        LOG.debug("registerListener(" + mapLeftListener + ')');
        synchronized (lock) {
            listeners.add(mapLeftListener);
        }
    }

    @Override
    public void refresh() {
        LOG.debug("onLeftMap");
        Set<Refreshable> localListeners;
        synchronized (lock) {
            // The copy is taken under lock and iterated outside it. Listener callbacks therefore
            // run without holding lock, and registrations made during refresh don't disturb the
            // loop.
            localListeners = new WeakSet<Refreshable>(listeners);
        }
        for (Refreshable listener : localListeners) {
            listener.refresh();
        }
    }
}
