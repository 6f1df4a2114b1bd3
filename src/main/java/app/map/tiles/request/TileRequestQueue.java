package app.map.tiles.request;

/**
 * The route tile queue that TileQueueHolder holds; ExistingTileStackCache counts its queued
 * tiles (getKeyCount) when it sizes the memory cache.
 */
public abstract class TileRequestQueue implements RouteTileListener {

    public abstract int getKeyCount();
}
