/*
 * Runs as a low-priority daemon thread that walks the per-level tile directories of the disk cache
 * and deletes expired tile files. For each file it parses the name into CacheFileInfo and builds
 * the tile key. It checks the file's age while holding that key in the shared KeyedLock. A
 * successful delete also updates the CacheIndex.
 */
package app.map.tiles.request;

import app.injection.ElapsedClock;
import app.injection.TimeSynchronizerBase;
import g.a.tf.model.binary.TileIdentifier;
import app.tiles.TileIdentifierAndVariant;

import java.io.File;

public class CacheCleaner extends Thread {
    public final TimeSynchronizerBase ageChecker;
    public final File cacheDir;
    public final KeyedLock<TileIdentifierAndVariant> sink;
    public final CacheIndex cacheIndex;

    public CacheCleaner(File cacheDir, TimeSynchronizerBase ageChecker, KeyedLock<TileIdentifierAndVariant> sink, CacheIndex cacheIndex) {
        super("CacheCleaner");
        this.sink = sink;
        this.cacheDir = cacheDir;
        this.ageChecker = ageChecker;
        this.cacheIndex = cacheIndex;
        // Minimum priority and daemon status keep the sweep from competing with map work, and it
        // never keeps the process alive.
        setPriority(Thread.MIN_PRIORITY);
        setDaemon(true);
    }

    // deletes cached tiles without a timestamp or older than three days
    @Override
    public void run() {
        try {
            ((ElapsedClock) ageChecker).awaitTimestamp();
            for (MapLevel level : MapLevel.LEVELS) {
                final byte levelCode = level.level;
                // listFiles returns null for a missing or unreadable directory, which the next
                // check skips. Levels are visited in LEVELS order, highest code first.
                final File files[] = DiskTileCache.zoomDirectory(cacheDir, levelCode).listFiles();
                if (files != null) {
                    for (File file : files) {
                        CacheFileInfo info;
                        try {
                            info = CacheFileInfo.parse(file);
                        } catch (RuntimeException e) {
                            // A file not named as DiskTileCache.tileFile names it is left alone.
                            continue;
                        }
                        TileIdentifier t = new TileIdentifier(info.index, levelCode);
                        TileIdentifierAndVariant identifier = new TileIdentifierAndVariant(t, info.valid);

                        KeyedLock<TileIdentifierAndVariant> s = sink;
                        Long timestamp = info.timestamp;
                        // Starts true, so a file whose name carries no timestamp counts as expired
                        // without asking the clock.
                        boolean expired = true;
                        s.acquire(identifier);
                        try {
                            if (timestamp != null) {
                                long instant = timestamp;
                                // 72 * 60 * 60 * 1000 = 259,200,000 ms. A file stamped 73 hours
                                // ago exceeds it and is deleted; one stamped 71 hours ago stays.
                                expired = ((ElapsedClock) ageChecker).elapsedSince(instant) > 72 * 60 * 60 * 1000;
                            }
                        } finally {
                            // The lock is released before the delete, so only the age check runs
                            // under it.
                            s.release(identifier);
                        }
                        if (expired) {
                            if (file.delete()) {
                                // The index is touched only when the delete succeeds; a file that
                                // can't be deleted leaves the index and lastUsed as they were.
                                cacheIndex.rebuildIndex(false);
                                cacheIndex.lastUsed.remove(identifier);
                            }
                        }
                        // Thread.interrupted clears the flag. Turning it into InterruptedException
                        // leaves through the catch below and ends run between two files.
                        if (Thread.interrupted()) throw new InterruptedException();
                    }
                }
            }
        } catch (InterruptedException ignored) {
        }
    }
}
