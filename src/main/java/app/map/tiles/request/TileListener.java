/*
 * Empty marker interface, implemented here by TileListenerRegistry.
 */
package app.map.tiles.request;

public interface TileListener {
}
