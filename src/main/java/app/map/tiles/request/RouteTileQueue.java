package app.map.tiles.request;

import app.manager.AlternativeRoute;
import app.manager.RouteSlice;

import java.util.HashSet;
import java.util.Set;

/**
 * The route tile queue (AppModule.provideRouteTileListener): RouteController hands it every new
 * route and flushes it with the route caches. While it holds a route it stands in the
 * TileQueueHolder, and its key count is the number of distinct tiles the route's slices name on
 * every level, which ExistingTileStackCache adds to the memory cache's size.
 */
public class RouteTileQueue extends TileRequestQueue {

    public final TileQueueHolder holder;
    public AlternativeRoute route;

    public RouteTileQueue(TileObserver holder) {
        this.holder = (TileQueueHolder) holder;
    }

    @Override
    public synchronized void setRoute(AlternativeRoute route) {
        this.route = route;
        holder.queue.set(this);
    }

    @Override
    public synchronized void flush() {
        route = null;
        holder.queue.compareAndSet(this, null);
    }

    @Override
    public synchronized int getKeyCount() {
        if (route == null) {
            return 0;
        }
        Set<Long> keys = new HashSet<>();
        for (RouteSlice slice : route.getRouteSlices()) {
            for (MapLevel level : MapLevel.LEVELS) {
                for (int code : slice.getIndicesFor(level.level)) {
                    keys.add(((long) level.level << 32) | (code & 0xffffffffL));
                }
            }
        }
        return keys.size();
    }
}
