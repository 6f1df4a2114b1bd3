package app.map.tiles.request;

import app.util.WeakSet;
import i.y.d.k;
import w.a.b;
import w.a.c;

import java.util.Set;

public final class MapLeftListeners implements TileRefreshListener {

    public static final b LOG = c.a(MapLeftListeners.class.getName());

    public final WeakSet<Refreshable> listeners = new WeakSet<Refreshable>();
    public final Object lock = new Object();

    public void registerListener2(Refreshable mapLeftListener) {
        // A null listener is never added to the set: the code throws before it takes the lock.
        if (mapLeftListener == null) {
            k.a("mapLeftListener");
            throw null;
        }
        LOG.b("registerListener(" + mapLeftListener + ')');
        synchronized (lock) {
            listeners.add(mapLeftListener);
        }
    }

    @Override
    public void refresh() {
        LOG.b("onLeftMap");
        Set<Refreshable> localListeners;
        synchronized (lock) {
            // Copies the set under the lock, then calls listeners outside it. Registrations from
            // other threads then never touch the set being iterated.
            localListeners = new WeakSet<Refreshable>(listeners);
        }
        for (Refreshable listener : localListeners) {
            listener.refresh();
        }
    }
}
