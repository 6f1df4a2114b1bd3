package app.tiles.provider;

import android.util.Pair;

import app.tiles.TileIdentifierAndVariant;
import g.a.tf.model.binary.MapRegion;

import java.util.List;

/**
 * Asked by a download task, just before it is sent, which tiles of its batch are still wanted.
 */
public interface TileDownloadCallback {

    List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>>
    filterActive(List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> tiles);
}
