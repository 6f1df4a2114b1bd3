package app.tiles;

/**
 * Declares no members; TileJobManager casts its instance to TileMemoryCache to read cached tiles.
 */
public interface TileSourceProvider {
}
