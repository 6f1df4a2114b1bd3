/*
 * Marker type: a map listener that adds no methods of its own.
 */
package app.map.tiles.request;

import app.map.listener.MapListener;

public interface RouteCacheObserver extends MapListener {
}
