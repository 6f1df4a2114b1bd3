/*
 * Passes a refresh call to each Refreshable2 currently in its WeakSet, in that set's iteration
 * order.
 */
package app.map.tiles.request;

import app.util.WeakSet;

import java.util.Iterator;

public final class TileListenerList implements RouteRefresher {

    public final WeakSet<Refreshable2> listenerSet = new WeakSet<>();

    @Override // app.map.tiles.request.RouteRefresher
    public void refresh() {
        Iterator<Refreshable2> iterator = listenerSet.iterator();
        while (iterator.hasNext()) {
            iterator.next().refresh();
        }
    }
}
