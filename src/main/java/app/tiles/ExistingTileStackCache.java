/*
 * Keeps decoded MapRegion objects keyed by tile and variant in an access-ordered LinkedHashMap
 * whose capacity follows current demand. updateCacheSize adds three counts: the keys in the active
 * request queue, the pending neighbourhood tiles and the overview tile progress value. It never
 * lets the limit fall below the default of 285. The map's removeEldestEntry hook then evicts the
 * least recently accessed entry whenever the size goes above maxSize. Reads go through the shared
 * TileLock because a get on an access-ordered map also reorders it.
 */
package app.tiles;

import g.a.tf.model.binary.MapRegion;
import app.map.tiles.request.ProgressHolder;
import app.map.tiles.request.RouteTileListener;
import app.map.tiles.request.TileObserver;
import app.map.tiles.request.TileQueueHolder;
import app.map.tiles.request.TileRequestQueue;
import app.map.tiles.request.sets.TileSetMarker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ExistingTileStackCache implements TileSourceProvider {
    public static final Logger LOG = LoggerFactory.getLogger(ExistingTileStackCache.class);
    public final TileObserver tileCounter;
    public final TileSetMarker overviewTileCount;
    /**
     * Built in access order, so iteration runs from the least to the most recently read entry, and
     * both eviction paths depend on that order.
     */
    public final LinkedHashMap<TileIdentifierAndVariant, MapRegion> cache;
    public final TileLock lock;
    /**
     * Starts at zero and is assigned only by updateCacheSize; the eviction hook reads it on every
     * insertion.
     */
    public int maxSize;
    public final int defaultCacheSize;
    /**
     * Set by TilesInNeighborhood to the size of its latest neighbourhood tile set.
     */
    public AtomicInteger pendingTileCount;

    public MapRegion get(TileIdentifierAndVariant tileIdentifierAndVariant) {
        lock.lock.lock();
        MapRegion region;
        try {
            region = cache.get(tileIdentifierAndVariant);
        } finally {
            lock.lock.unlock();
        }

        return region;
    }

    public final void updateCacheSize() {

        //approx. how many tiles we need currently
        TileQueueHolder queueHolder = (TileQueueHolder) this.tileCounter;

        RouteTileListener queue = queueHolder.queue.get();
        // A missing queue counts as zero tiles; tileCounter must be a TileQueueHolder and the
        // queue a TileRequestQueue, or the casts throw.
        int tileCount = queue != null ? ((TileRequestQueue) queue).getKeyCount() : 0;

        int queuedTileCount = pendingTileCount.get();
        int tileCountOnExistingRequest = tileCount + queuedTileCount;

        ProgressHolder progressHolder = (ProgressHolder) this.overviewTileCount;
        Object numberOfOverviewTiles = progressHolder.progress.get();
        int currentlyRequiredCacheSize = ((Number) numberOfOverviewTiles).intValue() + tileCountOnExistingRequest;
        LOG.debug("ExistingTileStackCache --> cache size: " + this.maxSize + ", currentlyRequiredCacheSize: " + currentlyRequiredCacheSize + ", real size: " + this.cache.size());
        int oldMaxSize = this.maxSize;
        int defaultSize = this.defaultCacheSize;
        // Example: 100 overview tiles, 150 queued keys and 60 pending tiles give 310, so maxSize
        // becomes 310; a later total of 200 falls back to 285.
        this.maxSize = currentlyRequiredCacheSize >= defaultSize ? currentlyRequiredCacheSize : defaultSize;
        // shrinking back to the default size drops the least recently used entries
        if (oldMaxSize > defaultSize && this.maxSize <= defaultSize) {
            Iterator<Map.Entry<TileIdentifierAndVariant, MapRegion>> iterator = cache.entrySet().iterator();

            // With 300 entries after a drop to 285, this removes the 15 entries at the head of the
            // access order. A shrink that stays above 285 trims nothing here, and afterwards each
            // insertion evicts at most one eldest entry.
            for (int remaining = cache.size() - defaultCacheSize; remaining > 0; --remaining) {
                iterator.next();
                iterator.remove();
            }
        }

    }

    public ExistingTileStackCache(TileObserver tileCounter, TileSetMarker overviewTileCount) {
        this.tileCounter = tileCounter;
        this.overviewTileCount = overviewTileCount;

        this.cache = new LinkedHashMap<TileIdentifierAndVariant, MapRegion>(16, 0.75F, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<TileIdentifierAndVariant, MapRegion> eldest) {
                // Runs after each insertion; returning true drops only the single eldest entry.
                return this.size() > maxSize;
            }
        };
        this.lock = new TileLock("ExistingTileStackCache");
        this.pendingTileCount = new AtomicInteger(0);
        this.defaultCacheSize = 285;

    }
}
