package app.tiles;

/**
 * TileSetProvider casts its instance to TileJobManager.
 */
public interface MapTileSource {

    /** Cancels every queued tile request. */
    void reset();
}
