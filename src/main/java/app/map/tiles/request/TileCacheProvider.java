/*
 * Lets callers obtain the implementer's RequestMode through getCache.
 */
package app.map.tiles.request;

public interface TileCacheProvider {
    RequestMode getCache();
}
