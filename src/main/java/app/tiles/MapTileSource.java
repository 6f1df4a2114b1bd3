package app.tiles;

/**
 * Adds no members; TileSetProvider casts its instance to TileJobManager.
 */
public interface MapTileSource {
}
