package app.tiles.provider;

import app.json.JsonObject;
import app.tiles.TileIdentifierAndVariant;
import g.a.tf.model.binary.MapRegion;

/**
 * Receives each tile that a download task got from the server.
 */
public interface TileDownloadObserver {

    void enqueueDownload(TileIdentifierAndVariant tile, PrioritizedFuture<MapRegion> job,
                         JsonObject response);
}
