package app.tiles.provider;

/**
 * Hands out tile requests; FutureTaskRegistry casts its instance to TileJobManager.
 */
public interface TileSourceHandler {
}
