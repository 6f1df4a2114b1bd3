/*
 * Marker interface that combines ServiceComponent with TileCacheProvider's getCache.
 */
package app.map.tiles.request;

import app.ServiceComponent;

public interface RouteTileCallback extends ServiceComponent, TileCacheProvider {
}
