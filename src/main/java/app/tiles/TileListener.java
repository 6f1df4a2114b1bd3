/*
 * Marker interface with no members; implementations are cast to TileReferenceHolder.
 */
package app.tiles;

public interface TileListener {
}
