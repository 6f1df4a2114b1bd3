package app.map.tiles.request;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the route tile queue whose queued tiles ExistingTileStackCache counts when it sizes the
 * memory cache; empty while no queue is set.
 */
public class TileQueueHolder implements TileObserver {

    public final AtomicReference<RouteTileListener> queue = new AtomicReference<>();
}
