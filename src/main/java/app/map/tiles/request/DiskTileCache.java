/*
 * Stores map tiles on disk as deflate-compressed files named valid;hexCode;validUntil, with one
 * directory per zoom level, and reads them back as prioritized futures of MapRegion. The validity
 * timestamp is part of the file name, so every read and save goes through CacheIndex to learn or
 * record it. Index scans, saves and reads all run on one single-thread executor, so they execute
 * one at a time in submission order. keyLock is held around each write and is shared with the
 * CacheCleaner started here.
 */
package app.map.tiles.request;

import android.content.Context;

import app.injection.ElapsedClock;
import app.injection.TimeSynchronizerBase;
import g.a.tf.model.binary.MapRegion;
import g.a.tf.model.binary.TileIdentifier;
import app.tiles.PriorityCallable;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileListener;
import app.tiles.TilePriority;
import app.tiles.TileReferenceHolder;
import app.tiles.provider.PrioritizedFuture;
import app.io.StreamUtils;
import app.render.DiskCache;
import app.json.BundleReader;
import app.json.JsonObject;
import app.json.PropertyWriter;
import app.util.NamedThreadFactory;
import app.util.StringInterner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class DiskTileCache {
    public final ExecutorService executor;
    public final File cacheDir;
    public final CacheIndex phantomIndex;
    public final KeyedLock<TileIdentifierAndVariant> keyLock = new KeyedLock<TileIdentifierAndVariant>();
    public final TileListener loaderHolder;

    public DiskTileCache(final Context context, TimeSynchronizerBase timeSynchronizerBase, TileListener loaderHolder) {
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("DiskMapCache", Thread.MIN_PRIORITY, true));
        this.cacheDir = new File(context.getCacheDir(), "tiles");
        this.loaderHolder = loaderHolder;
        // The index constructor queues its first scan on this executor, so that scan runs before
        // the cleanup task submitted below.
        this.phantomIndex = new CacheIndex(this.cacheDir, executor, timeSynchronizerBase);
        new CacheCleaner(this.cacheDir, timeSynchronizerBase, keyLock, phantomIndex).start();

        // Removes the tiles.1 and simple.tiles.1 directories, if present, on the disk thread
        // rather than the calling thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final File tiles = new File(context.getCacheDir(), "tiles.1");
                final File simple = new File(context.getCacheDir(), "simple.tiles.1");
                if (tiles.exists()) DiskCache.deleteRecursive(tiles);
                if (simple.exists()) DiskCache.deleteRecursive(simple);
            }
        });
    }

    /**
     * For example, a simple-variant tile with code 26 on level 12, valid until 500, maps to
     * cacheDir/12/true;1a;500.
     */
    public final File tileFile(TileIdentifierAndVariant tileIdentifierAndVariant, long validUntil) {
        boolean zoomTilesSimple = tileIdentifierAndVariant.simpleVariant;
        TileIdentifier tileIdentifier = tileIdentifierAndVariant.tileIdentifier;
        byte LEVEL = tileIdentifier.level;
        int CODE = tileIdentifier.code;

        return new File(zoomDirectory(cacheDir, LEVEL),
                zoomTilesSimple + ";" + Integer.toString(CODE, 16) + ";" + validUntil);
    }

    /**
     * Queues the write on the disk executor and returns at once. The data is written under the
     * per-tile key lock, and only a successful write records validUntil in the index. A file for
     * the same tile with a different validUntil keeps its own name and is not removed here; a
     * later scan drops it.
     */
    public void saveTile(final TileIdentifierAndVariant tileIdentifierAndVariant,
                         final ValidityInfo validityInfo, final JsonObject propertyReader) {
        try {
            executor.submit(new Runnable() {
                public void run() {
                    File tileFile = tileFile(tileIdentifierAndVariant, validityInfo.getValidUntil());
                    // Directories are created before the lock is taken; mkdirs just returns false
                    // when they already exist.
                    tileFile.getParentFile().mkdirs();
                    try {
                        keyLock.acquire(tileIdentifierAndVariant);
                    } catch (InterruptedException e) {
                        return;
                    }
                    try {
                        if (DiskTileCache.writeTile(validityInfo, propertyReader, tileFile)) {
                            Long validUntil = validityInfo.getValidUntil();
                            // If the marker is missing, this clears the index and queues a scan
                            // behind this task, and that scan will find the new file. The put
                            // below fills the entry in the meantime.
                            phantomIndex.rebuildIndex(false);
                            phantomIndex.lastUsed.put(tileIdentifierAndVariant, validUntil);
                        }
                    } finally {
                        keyLock.release(tileIdentifierAndVariant);
                    }
                }
            });

        } catch (RejectedExecutionException r) {
            // the tile is not saved
        }
    }

    /**
     * Writes two records through one deflate stream at best compression: the validity info first,
     * then the tile properties, which is the order loadTiles reads them back in. Returns false if
     * the file cannot be opened. On an I/O error it deletes the partly written file and returns
     * false.
     */
    public static boolean writeTile(ValidityInfo validityInfo, JsonObject propertyReader, File tileFile) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(tileFile);
        } catch (FileNotFoundException e) {
            return false;
        }

        try {
            Deflater compressor = new Deflater(Deflater.BEST_COMPRESSION);
            try {
                DeflaterOutputStream deflater = new DeflaterOutputStream(fos, compressor, 4096);
                PropertyWriter writer = new PropertyWriter(deflater);
                writer.writeMap(validityInfo.toJsonObject());

                writer.writeMap(propertyReader);
                // finish must come before the finally block, because that block closes only the
                // underlying file stream and ends the compressor.
                deflater.finish();
                deflater.flush();
            } finally {
                StreamUtils.closeQuietly(fos);
                // Deflater.end frees the compressor's native memory, which closing the file stream
                // does not do.
                compressor.end();
            }
            return true;
        } catch (IOException e) {
            tileFile.delete();
            return false;
        }
    }


    /**
     * The zoom level as a decimal string names the directory, so level 12 gives cacheDir/12.
     */
    public static File zoomDirectory(final File cacheDir, final byte zoom) {
        return new File(cacheDir, Byte.toString(zoom));
    }


    /**
     * Wraps one read per distinct tile in a PriorityCallable, schedules them all on the disk
     * executor and returns a copy of the tile-to-future map. A tile repeated in the list replaces
     * its earlier entry, so it is read once. Futures run in the map's iteration order, not the
     * list's order.
     */
    public Map<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>> loadTiles(List<TileIdentifierAndVariant> tileIdentifierAndVariants,
                                                                                final TilePriority priority) {

        final Map<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>> futures
                = new ConcurrentHashMap<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>();

        for (final TileIdentifierAndVariant tileIdentifierAndVariant : tileIdentifierAndVariants) {
            Callable<MapRegion> tileReading = new Callable<MapRegion>() {
                @Override
                public MapRegion call() {
                    PrioritizedFuture<MapRegion> mapRegionRadialTileFuture = futures.get(tileIdentifierAndVariant);
                    if (mapRegionRadialTileFuture.isCancelled()) {
                        return null;
                    }
                    TilePriority priorityCallable = ((PriorityCallable) mapRegionRadialTileFuture).getPriority();
                    TilePriority reference = ((TileReferenceHolder) loaderHolder).tileReference.get();
                    // If the loader's current reference is not the very priority object this
                    // request was made with (compared by identity), the request is cancelled
                    // without reading the disk.
                    if (priorityCallable != reference) {
                        mapRegionRadialTileFuture.cancel(true);
                        return null;
                    }
                    JsonObject tileData = null;

                    // Makes sure the index is loaded or being rebuilt; a tile missing from it has
                    // no known file name and is cancelled.
                    phantomIndex.rebuildIndex(false);
                    Long validUntil = phantomIndex.lastUsed.get(tileIdentifierAndVariant);
                    if (validUntil == null) {
                        mapRegionRadialTileFuture.cancel(true);
                        return null;
                    }
                    File tileFile = tileFile(tileIdentifierAndVariant, validUntil);
                    FileInputStream fin = null;
                    try {
                        fin = new FileInputStream(tileFile);
                    } catch (FileNotFoundException e) {
                        // The indexed file is gone, so the entry is dropped and later lookups
                        // report the tile absent.
                        phantomIndex.rebuildIndex(false);
                        phantomIndex.lastUsed.remove(tileIdentifierAndVariant);
                    }
                    if (fin != null) {
                        try {
                            InflaterInputStream in = null;
                            try {
                                in = new InflaterInputStream(fin);
                                BundleReader propertyReader =
                                        new BundleReader(in, StringInterner.shared);
                                // skip the validity record written before the tile data
                                int remaining = 1;
                                while (remaining > 0) {
                                    --remaining;
                                    propertyReader.parse();
                                }
                                tileData = propertyReader.parse();
                            } finally {
                                if (in != null) StreamUtils.closeQuietly(in);
                                StreamUtils.closeQuietly(fin);
                            }
                        } catch (Exception le) {
                            // BundleReader.parse rethrows its IOException unchecked
                            tileData = null;
                            // An unreadable file is deleted, and its index entry is removed only
                            // when that deletion succeeded, so a file that could not be deleted
                            // stays indexed.
                            if (tileFile.delete()) {
                                phantomIndex.rebuildIndex(false);
                                phantomIndex.lastUsed.remove(tileIdentifierAndVariant);
                            }
                        }
                    }

                    MapRegion mapRegion = tileData != null ? new MapRegion(tileData) : null;
                    // Each path that ends without data marks the future cancelled before returning
                    // null.
                    if (mapRegion == null) {
                        mapRegionRadialTileFuture.cancel(true);
                    }
                    return mapRegion;
                }

            };
            futures.put(tileIdentifierAndVariant, new PriorityCallable<MapRegion>(tileReading, priority));
        }
        // Each callable finds its own future through the futures map, so every entry must be put
        // before any is executed here.
        for (Map.Entry<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>> tileIdEntry : futures.entrySet()) {
            executor.execute((Runnable) tileIdEntry.getValue());
        }
        return new HashMap<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>(futures);
    }

    /**
     * Classifies each requested tile from the index alone, without opening files: NOT_PRESENT when
     * it is not indexed, otherwise PRESENT_EXPIRED when elapsedSince(validUntil) is positive and
     * PRESENT_VALID when it is zero or negative.
     */
    public Map<TileIdentifierAndVariant, RouteCacheState> getTileStates(Set<TileIdentifierAndVariant> tileIdentifierAndVariants) {
        // While a scan is pending the index may still be empty, so tiles on disk can be reported
        // NOT_PRESENT.
        phantomIndex.rebuildIndex(false);
        HashMap<TileIdentifierAndVariant, RouteCacheState> routeCacheStates = new HashMap<TileIdentifierAndVariant, RouteCacheState>();
        for (TileIdentifierAndVariant tileIdAndVar : tileIdentifierAndVariants) {
            Long validUntil = phantomIndex.lastUsed.get(tileIdAndVar);
            if (validUntil == null) {
                routeCacheStates.put(tileIdAndVar, RouteCacheState.NOT_PRESENT);
            } else {
                long validUntilValue = validUntil;
                boolean expired = (((ElapsedClock) phantomIndex.timeSynchronizer).elapsedSince(validUntilValue) > 0);
                RouteCacheState routeCacheState = expired ? RouteCacheState.PRESENT_EXPIRED : RouteCacheState.PRESENT_VALID;
                routeCacheStates.put(tileIdAndVar, routeCacheState);
            }

        }
        return routeCacheStates;
    }

}
