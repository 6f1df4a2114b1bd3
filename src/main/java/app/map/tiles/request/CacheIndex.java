/*
 * Keeps an in-memory map from each cached tile and variant to the newest validity timestamp found
 * on disk, and rebuilds it by scanning the per-zoom directories on the executor it is given. A
 * scan also deletes each file that a newer file for the same key supersedes, then writes an empty
 * phantom marker file. Later rebuildIndex(false) calls see that marker and skip rescanning. The
 * cleaning flag is read and set under lock, so two scans are not queued at once.
 */
package app.map.tiles.request;

import app.injection.TimeSynchronizerBase;
import g.a.tf.model.binary.TileIdentifier;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileLock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class CacheIndex {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(CacheIndex.class);
    public final Map<TileIdentifierAndVariant, Long> lastUsed = new ConcurrentHashMap<TileIdentifierAndVariant, Long>();
    public final File phantomFile;
    public final File cacheDir;
    public final Executor executor;
    public final TileLock lock = new TileLock(CacheIndex.class.getName());
    public final TimeSynchronizerBase timeSynchronizer;
    /**
     * True from the moment a scan is scheduled until that scan finishes; it is read and written
     * only while holding lock.
     */
    public boolean cleaning;

    public CacheIndex(final File cacheDir, Executor executor, TimeSynchronizerBase timeSynchronizer) {
        this.executor = executor;
        this.phantomFile = new File(cacheDir, "phantom");
        this.cacheDir = cacheDir;
        this.timeSynchronizer = timeSynchronizer;
        // Passing true forces a scan at startup even when the phantom marker already exists.
        rebuildIndex(true);
    }

    /**
     * With repeat false this returns at once if the marker exists. Otherwise it clears the index
     * immediately and refills it asynchronously, so lookups made before the scan finishes find
     * nothing.
     */
    public final void rebuildIndex(boolean repeat) {
        boolean exists = phantomFile.exists();
        lock.lock.lock();
        try {
            if (cleaning || (exists && !repeat)) {
                return;
            }
            cleaning = true;
        } finally {
            lock.lock.unlock();
        }
        lastUsed.clear();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<TileIdentifierAndVariant, File> moreActual = new HashMap<TileIdentifierAndVariant, File>();

                for (MapLevel mapLevel : MapLevel.LEVELS) {
                    byte zoom = mapLevel.level;
                    File dir = DiskTileCache.zoomDirectory(cacheDir, zoom);
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            CacheFileInfo cacheFileInfo;
                            try {
                                cacheFileInfo = CacheFileInfo.parse(file);
                            } catch (RuntimeException e) {
                                LOG.debug("Skipping unparsable cache file {}", file, e);
                                continue;
                            }
                            TileIdentifierAndVariant tileIdentifierAndVariant = new TileIdentifierAndVariant(
                                    new TileIdentifier(cacheFileInfo.index, zoom),
                                    cacheFileInfo.valid);
                            Long timestamp = cacheFileInfo.timestamp;
                            Long current = lastUsed.get(tileIdentifierAndVariant);
                            // an older file than the indexed one is deleted, a newer one replaces it
                            File toDelete = file;
                            // Example for one key: timestamps 100 then 200 index 200 and delete
                            // the 100 file through moreActual; 200 then 100 keeps 200 and deletes
                            // the 100 file directly; with equal timestamps the second file seen is
                            // deleted.
                            if (current == null || timestamp != null && current < timestamp) {
                                lastUsed.put(tileIdentifierAndVariant, timestamp);

                                toDelete = moreActual.remove(tileIdentifierAndVariant);
                                moreActual.put(tileIdentifierAndVariant, file);
                            }
                            if (toDelete != null) {
                                boolean deleted = toDelete.delete();
                                LOG.debug("File deleted {}", deleted);
                            }
                        }
                    }
                }
                // The marker is written only after the whole scan, so if the process stops before
                // this point there is no marker and the next rebuildIndex(false) scans again.
                if (cacheDir.exists() || cacheDir.mkdirs()) {
                    try (
                            Writer phantomFile1 = new OutputStreamWriter(new FileOutputStream(phantomFile),
                                    Charset.defaultCharset())) {
                        phantomFile1.write("");
                        phantomFile1.flush();
                    } catch (IOException ignored) {
                        LOG.error("", ignored);
                    }
                }
                lock.lock.lock();
                try {
                    cleaning = false;
                } finally {
                    lock.lock.unlock();
                }
            }
        });
    }
}
