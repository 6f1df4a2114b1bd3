/*
 * Empty marker interface; TileListenerRegistry stores instances of it and casts them to
 * AbstractMapController.
 */
package app.map.tiles.request;

public interface TileRequestListener {
}
