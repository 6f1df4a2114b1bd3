/*
 * An interface with no methods, so it only marks implementing types.
 */
package app.map.tiles.request;

public interface TileCacheListener {
}
