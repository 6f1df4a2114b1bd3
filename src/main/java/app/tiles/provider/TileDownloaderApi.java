package app.tiles.provider;

/**
 * Downloads tiles; TileJobManager casts its instance to TileDownloader.
 */
public interface TileDownloaderApi {
}
