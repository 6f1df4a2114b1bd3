package app.tiles;

/**
 * Declares no members; TileJobManager casts its instance to ExistingTileStackCache to read cached tiles.
 */
public interface TileSourceProvider {
}
