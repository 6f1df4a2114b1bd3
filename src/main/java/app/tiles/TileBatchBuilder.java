/*
 * Splits the tiles of one TileKey into consecutive batches of at most 20 tile and callback pairs.
 * It fills the current batch and opens a new list on the next add once that batch is full.
 */
package app.tiles;

import android.util.Pair;

import g.a.tf.model.binary.MapRegion;
import app.tiles.provider.PrioritizedFuture;

import java.util.ArrayList;
import java.util.List;

public class TileBatchBuilder {
    private static final int MAX_TILES_IN_BATCH = 20;
    public final TileKey levelAndVariant;
    public final List<List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>>> batches = new ArrayList<List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>>>();

    public int currentBatchIndex = 0;

    public TileBatchBuilder(final TileKey levelAndVariant) {
        this.levelAndVariant = levelAndVariant;
    }

    public void addTile(final TileIdentifierAndVariant tileIdAndVariant, final PrioritizedFuture<MapRegion> tileCallback) {
        TileKey tileIdAndVariantMapLevelAndVariant = new TileKey(tileIdAndVariant);
        // TileKey equality decides membership; a tile from another key throws
        // IllegalStateException and is not added.
        if (!tileIdAndVariantMapLevelAndVariant.equals(levelAndVariant)) {
            throw new IllegalStateException("Adding TileIdAndVariant for batch that has different LevelAndVariantAndImportance.");
        }
        // Example: after 20 adds the index is 1 but only one list exists, so the 21st add creates
        // the second batch; 45 tiles give batches of 20, 20 and 5.
        if (batches.size() <= currentBatchIndex) {
            batches.add(new ArrayList());
        }
        final List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> currentBatch = batches.get(currentBatchIndex);
        currentBatch.add(new Pair<>(tileIdAndVariant, tileCallback));
        if (currentBatch.size() >= MAX_TILES_IN_BATCH) {
            //we have full batch so next time we will operator batch with greater index
            currentBatchIndex++;
        }
    }

}
