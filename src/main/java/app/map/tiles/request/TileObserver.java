/*
 * Empty marker interface that declares no members.
 */
package app.map.tiles.request;

public interface TileObserver {
}
