/*
 * Schedules tile requests so that only tiles of the highest requested priority are fetched at a
 * time. requestTiles records each tile not present on disk in tileJobs with a null future and its
 * priority, and returns a task that is run once none of its tiles remain in tileJobs, or released
 * if cancelled. requestPendingTiles starts a round: it takes the waiting tiles of currentPriority,
 * loads the ones present in the disk cache, downloads the rest and records their futures. Each
 * future's listener copies its region into the memory cache, runs the requests that became ready
 * and, once nothing is in flight, picks the next priority and starts the next round.
 */
package app.tiles;

import android.util.Pair;

import app.map.panel.SelectionState;
import g.a.tf.model.binary.MapRegion;
import app.map.tiles.request.DiskTileCache;
import app.map.tiles.request.RouteCacheState;
import app.tiles.provider.FutureFactory;
import app.tiles.provider.ListenableTask;
import app.tiles.provider.PrioritizedFuture;
import app.tiles.provider.TileDownloaderApi;
import app.tiles.provider.TileRequestListener;
import app.tiles.provider.TileSourceHandler;
import app.util.SingleThreadExecutorFactory;
import app.util.NamedThreadFactory;
import app.events.SearchEventMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Schedules tile requests to the disk cache and the downloader.
 */
public class TileJobManager implements
        MapTileSource, TileRequestListener, TileSourceHandler {

    public static final Logger log = LoggerFactory.getLogger(TileJobManager.class);

    /**
     * Highest value among the TilePriority constants, starting from 0; with the current constants
     * it is 3, the value of HIGH, and updatePriority stops scanning at a job with this value.
     */
    public static final int maxPriority;
    static {
        int p = 0;
        for (TilePriority TilePriority : TilePriority.values()) {
            if (TilePriority.value > p) {
                p = TilePriority.value;
            }
        }
        maxPriority = p;
    }

    // critical sections are protected with reentrant locks
    public final Map<TileIdentifierAndVariant, Pair<PrioritizedFuture<MapRegion>, TilePriority>>
            tileJobs = new LinkedHashMap<>();

    /**
     * Tiles whose future was created in requestPendingTiles and has not finished or been released;
     * the completion listener copies a region into the memory cache only while its tile is still
     * here.
     */
    public final HashSet<TileIdentifierAndVariant>
            pendingTiles = new HashSet<>();
    /**
     * Tiles just served from an expired cache entry, so the next round downloads them instead of
     * reading the cache again. Example: an expired tile is loaded from disk and added here,
     * returns to waiting when its region arrives, then is downloaded and removed from here.
     */
    public final HashSet<TileIdentifierAndVariant>
            cancelledTiles = new HashSet<>();

    /**
     * Priority of the round being requested; requestPendingTiles picks only waiting tiles with
     * exactly this priority, and TileDownloader treats futures of any other priority as stale.
     */
    public TilePriority currentPriority;

    public final FutureTileRegistry tileQueue = new FutureTileRegistry();

    /**
     * Must be a FutureTaskRegistry whose tasks are TileFutures, because enqueueTiles casts both.
     */
    public final FutureFactory tileIdConverter = new FutureTaskRegistry();

    /**
     * Set by TileDownloader.onError and cleared by onRequestsReady; while set, waiting tiles that
     * need a download keep their null future.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public final Executor requestExecutor;
    /**
     * One thread that runs request tasks and release runnables in submission order.
     */
    public final Executor callbackExecutor;

    /**
     * Guards tileJobs, pendingTiles, cancelledTiles and currentPriority; queueLock guards
     * tileQueue, and where both are held queueLock is taken first.
     */
    public final TileLock mainLock = new TileLock(TileJobManager.class.getSimpleName());
    public final TileLock queueLock = new TileLock(TileJobManager.class.getSimpleName());

    public final TileListener tileSourceHolder;
    public final SelectionState settingsStore;
    public final TileDownloaderApi tileDownloader;
    public final DiskTileCache tileStorage;
    public final TileSourceProvider tileSourceProvider;

    public TileJobManager(DiskTileCache tileStorage, TileDownloaderApi tileDownloader,
                          TileListener tileSourceHolder, SelectionState settingsStore,
                          SearchEventMarker service,
                          TileSourceProvider tileSourceProvider) {
        this.tileStorage = tileStorage;
        this.tileDownloader = tileDownloader;
        this.settingsStore = settingsStore;

        NamedThreadFactory threadFactory = new NamedThreadFactory("MapTileSourceExecutor",
                1, true);
        this.requestExecutor = ((SingleThreadExecutorFactory) service).newExecutor(threadFactory);

        NamedThreadFactory requestThreadFactory = new NamedThreadFactory("MapTileSourceRequestExecutor",
                1, true);
        this.callbackExecutor = Executors.newSingleThreadExecutor(requestThreadFactory);
        // tileSourceHolder receives the current priority from updatePriority; the downloader
        // registration below lets onError flag this manager and requires tileDownloader to be a
        // TileDownloader.
        this.tileSourceHolder = tileSourceHolder;
        ((TileDownloader) this.tileDownloader).listeners.add(this);
        this.tileSourceProvider = tileSourceProvider;
    }

    /**
     * Returns the storage states of the given tiles ordered by state value, highest first;
     * example: values 2, 0, 1 come back as 2, 1, 0, and ties keep the storage map's order because
     * the sort is stable.
     */
    public LinkedHashMap<TileIdentifierAndVariant, RouteCacheState> getTilesFromCache(
            Set<TileIdentifierAndVariant> tiles) {
        // get states of all given tiles from storage
        LinkedHashMap<TileIdentifierAndVariant, RouteCacheState> tileStates =
                new LinkedHashMap<>(tileStorage.getTileStates(tiles));

        // sort tiles by their state value, highest first
        List<Entry<TileIdentifierAndVariant, RouteCacheState>> elems =
                new ArrayList<>(tileStates.entrySet());
        Collections.sort(elems, (Entry<TileIdentifierAndVariant,
                RouteCacheState> elem1, Entry<TileIdentifierAndVariant,
                RouteCacheState> elem2) -> Integer.compare(elem2.getValue().value, elem1.getValue().value));

        LinkedHashMap<TileIdentifierAndVariant, RouteCacheState> cacheStates
                = new LinkedHashMap();
        for (Entry<TileIdentifierAndVariant, RouteCacheState> entry : elems) {
            cacheStates.put(entry.getKey(), entry.getValue());
        }
        return cacheStates;
    }

    public Map<TileIdentifierAndVariant, MapRegion> loadCachedTiles(
            final Set<TileIdentifierAndVariant> tiles) {

        // Only tiles found in the ExistingTileStackCache appear in the result; tileSourceProvider
        // must be of that type for the cast below.
        Map<TileIdentifierAndVariant, MapRegion> result = new HashMap<>(tiles.size());

        for (TileIdentifierAndVariant tile : tiles) {
            // retrieve tile from the memory cache
            MapRegion tile1 = ((ExistingTileStackCache) tileSourceProvider).get(tile);
            if (tile1 != null) {
                result.put(tile, tile1);
            }
        }
        return result;
    }

    /**
     * Cancels each registered request; its release runnable drops its tiles and cancels their
     * futures, and its listeners may request them again.
     */
    @Override
    public void reset() {
        // The keys are copied under the lock and cancelled outside it; each cancellation sends the
        // release runnable to callbackExecutor, which takes queueLock and unregisters the task, so
        // the map is never iterated while it changes.
        List<ListenableTask<Void>> tasks;
        queueLock.lock.lock();
        try {
            tasks = new ArrayList<>(tileQueue.requestsToTiles.keySet());
        } finally {
            queueLock.lock.unlock();
        }
        for (ListenableTask<Void> task : tasks) {
            task.cancel(true);
        }
    }

    /**
     * Sets currentPriority to the highest priority in tileJobs, scanning until a job at
     * maxPriority. With no jobs, or only null priorities, the previous value stays. Example: jobs
     * LOW, HIGH, MEDIUM give HIGH after the second entry.
     */
    public final void updatePriority() {
        TilePriority priority = null;
        // find the highest priority of all jobs
        for (Entry<TileIdentifierAndVariant, Pair<PrioritizedFuture<MapRegion>, TilePriority>> entry
                : tileJobs.entrySet()) {
            TilePriority currentPriority = entry.getValue().second;
            if (priority == null
                    || (currentPriority != null && priority.value < currentPriority.value)) {
                priority = currentPriority;
            }
            if (priority != null && priority.value == maxPriority) {
                break;
            }
        }
        // The value is then published to the holder that TileDownloader.isStale reads.
        this.currentPriority = priority == null ? currentPriority : priority;
        ((TileReferenceHolder) tileSourceHolder).tileReference.set(currentPriority);
    }

    /**
     * True when no entry has a future, that is no request is in flight; waiting entries with a
     * null future do not count, and onRequestsReady and the completion listener start a new round
     * only then.
     */
    public final boolean isAllDone() {
        for (Entry<TileIdentifierAndVariant, Pair<PrioritizedFuture<MapRegion>, TilePriority>> entry
                : tileJobs.entrySet()) {
            PrioritizedFuture<MapRegion> mapRegionPrioritizedFuture = entry.getValue().first;
            if (mapRegionPrioritizedFuture != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the task itself on callbackExecutor, which completes it and fires its listeners.
     */
    public final void executeTask(final ListenableTask<Void> task) {
        callbackExecutor.execute(task);
    }

    @Override
    public void onRequestsReady() {
        // Clears the error flag set by TileDownloader.onError, then starts a round only if nothing
        // is in flight, so a running round is not duplicated.
        cancelled.set(false);
        mainLock.lock.lock();
        try {
            if (isAllDone()) {
                updatePriority();
                requestPendingTiles();
            }
        } finally {
            mainLock.lock.unlock();
        }
    }

    /**
     * Creates the task returned to callers and, for a non-empty set, registers its tiles in
     * tileQueue and attaches a release runnable. An empty set gets neither, so the caller must run
     * the task itself, as requestTiles does.
     */
    public final ListenableTask<Void> enqueueTiles(final LinkedHashSet<TileIdentifierAndVariant> tiles) {
        final ListenableTask<Void> task = ((FutureTaskRegistry) tileIdConverter).createFuture(this);

        if (!tiles.isEmpty()) {
            queueLock.lock.lock();
            try {
                tileQueue.register(task, new HashSet<>(tiles));
            } finally {
                queueLock.lock.unlock();
            }
            // Release runnable: unregisters the task and, for each of its tiles, cancels an
            // in-flight future and drops the tile from all three job collections; queueLock is
            // released before mainLock is taken, so both are never held together here.
            final Runnable runnable = () -> {
                queueLock.lock.lock();
                Set<TileIdentifierAndVariant> tiles1;
                try {
                    tiles1 = tileQueue.getTiles(task);
                    tileQueue.unregister(task);
                } finally {
                    queueLock.lock.unlock();
                }
                mainLock.lock.lock();
                try {
                    if (tiles1 != null) {
                        for (TileIdentifierAndVariant tile : tiles1) {
                            Pair<PrioritizedFuture<MapRegion>, TilePriority>
                                    job = tileJobs.get(tile);
                            if (job != null) {
                                Future<MapRegion> first = job.first;
                                if (first != null) {
                                    first.cancel(true);
                                }
                                tileJobs.remove(tile);
                                pendingTiles.remove(tile);
                                cancelledTiles.remove(tile);
                            }
                        }
                    }
                } finally {
                    mainLock.lock.unlock();
                }
            };

            // release the tiles of the task once it is cancelled
            final TileFuture<Void> future = (TileFuture<Void>) task;
            // runListenerIfNeeded with true runs the release only when the task ended by
            // cancellation, never after normal completion.
            task.addListener(new Runnable() {
                @Override
                public void run() {
                    future.runListenerIfNeeded(true, callbackExecutor, runnable);
                }
            }, callbackExecutor);
        }
        return task;
    }

    /**
     * Starts a round for the waiting tiles of currentPriority, with callers holding mainLock.
     * getTilesStates must return a state for every tile. Example: a valid cached tile goes to
     * cacheTiles; an expired one does too but enters cancelledTiles; a missing one, or one already
     * in cancelledTiles, is downloaded.
     */
    public final void requestPendingTiles() {
        List<TileIdentifierAndVariant> tiles = new ArrayList<>();
        // collect all currently pending tiles
        for (Entry<TileIdentifierAndVariant, Pair<PrioritizedFuture<MapRegion>, TilePriority>> entry
                : tileJobs.entrySet()) {
            if (entry.getValue().first == null
                    && entry.getValue().second == currentPriority) {
                tiles.add(entry.getKey());
            }
        }

        Map<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>
                pendingTiles = new LinkedHashMap<>();
        List<TileIdentifierAndVariant> cacheTiles = new ArrayList<>();
        List<TileIdentifierAndVariant> downloadTiles = new ArrayList<>();

        Map<TileIdentifierAndVariant, RouteCacheState> tileStates =
                tileStorage.getTileStates(new HashSet<>(tiles));
        for (TileIdentifierAndVariant tile : tiles) {
            final RouteCacheState
                    tileState = tileStates.get(tile);
            if (tileState.isPresent() && !cancelledTiles.contains(tile)) {
                cacheTiles.add(tile);
                if (tileState == RouteCacheState.PRESENT_EXPIRED) {
                    cancelledTiles.add(tile);
                }
            } else {
                downloadTiles.add(tile);
                cancelledTiles.remove(tile);
            }
        }

        // create Futures
        if (!cacheTiles.isEmpty()) {
            pendingTiles.putAll(tileStorage.loadTiles(cacheTiles, currentPriority));
        }
        if (!downloadTiles.isEmpty()) {
            // After a job error downloads are skipped, and those tiles stay waiting until
            // onRequestsReady clears the flag.
            if (!cancelled.get()) {
                pendingTiles.putAll(
                        ((TileDownloader) tileDownloader).downloadTiles(downloadTiles, currentPriority));
            }
        }

        // add all futures that where created to the jobs map
        for (Entry<TileIdentifierAndVariant,
                PrioritizedFuture<MapRegion>> future :
                pendingTiles.entrySet()) {
            TileIdentifierAndVariant tile = future.getKey();
            // putJob keeps the priority already stored for the tile and only sets its future,
            // which marks the tile as in flight.
            putJob(tile, pendingTiles.get(tile));
            TileJobManager.this.pendingTiles.add(tile);
        }

        // execute callback after future is done
        for (final Entry<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>
                entry : pendingTiles.entrySet()) {
            // The listener runs on requestExecutor once the future finishes, including by
            // cancellation.
            entry.getValue().addListener(new Runnable() {
                @Override
                public void run() {
                    // request is done, retrieve MapRegion
                    PrioritizedFuture<MapRegion> future = entry.getValue();
                    final TileIdentifierAndVariant tile = entry.getKey();
                    MapRegion mapRegion = null;
                    // A cancelled or failed future makes get throw; the error is logged and the
                    // tile is treated as having no result.
                    try {
                        mapRegion = future.get();
                    } catch (Exception e1) {
                        log.error("", e1);
                    }
                    boolean isRequested = false;
                    if (mapRegion != null) {
                        mainLock.lock.lock();
                        try {
                            isRequested = TileJobManager.this.pendingTiles.contains(tile);
                        } finally {
                            mainLock.lock.unlock();
                        }
                        // A tile released meanwhile by a cancelled request is no longer pending,
                        // so its region is not cached. The memory cache is filled before any
                        // request is run below, so finished requests can read the region through
                        // loadCachedTiles.
                        if (isRequested) {
                            ExistingTileStackCache cache = (ExistingTileStackCache) tileSourceProvider;
                            cache.lock.lock.lock();
                            try {
                                // updateCacheSize runs before every put, under the cache's own
                                // lock.
                                cache.updateCacheSize();
                                cache.cache.put(tile, mapRegion);
                            } finally {
                                cache.lock.lock.unlock();
                            }
                        }
                        mainLock.lock.lock();
                        try {
                            // An expired cache hit returns to waiting with a null future so the
                            // next round downloads it; any other hit finishes the tile.
                            if (cancelledTiles.contains(tile)) {
                                if (tileJobs.containsKey(tile)) {
                                    putJob(tile, null);
                                }
                            } else {
                                TileJobManager.this.pendingTiles.remove(tile);
                                tileJobs.remove(tile);
                            }
                        } finally {
                            mainLock.lock.unlock();
                        }
                    } else {
                        // With no result the tile returns to waiting and leaves cancelledTiles, so
                        // the next round decides again between cache and download.
                        mainLock.lock.lock();
                        try {
                            cancelledTiles.remove(tile);
                            if (tileJobs.containsKey(tile)) {
                                putJob(tile, null);
                            }
                        } finally {
                            mainLock.lock.unlock();
                        }
                    }
                    // Runs every request waiting on this tile whose tiles have all left tileJobs;
                    // isReady takes mainLock while queueLock is held, which fixes the order
                    // queueLock before mainLock.
                    queueLock.lock.lock();
                    try {
                        Set<ListenableTask<Void>>
                                tasks = tileQueue.tilesToRequests.get(tile);
                        if (tasks != null && !tasks.isEmpty()) {
                            for (ListenableTask<Void> task : tasks) {
                                if (isReady(task)) {
                                    executeTask(task);
                                }
                            }
                        }
                    } finally {
                        queueLock.lock.unlock();
                    }
                    mainLock.lock.lock();
                    try {
                        // When this was the last future in flight, the next priority is chosen and
                        // its waiting tiles requested; example: HIGH tiles done while LOW tiles
                        // wait moves currentPriority to LOW.
                        if (isAllDone()) {
                            updatePriority();
                            requestPendingTiles();
                        }
                    } finally {
                        mainLock.lock.unlock();
                    }
                }
            }, requestExecutor);
        }
    }

    /**
     * Only tiles whose disk state is not present are queued; with none left the task is run at
     * once, so callers see it complete immediately.
     */
    public ListenableTask<Void> requestTiles(final TilePriority priority,
                              final LinkedHashSet<TileIdentifierAndVariant> tiles) {

        LinkedHashSet<TileIdentifierAndVariant> updatedTiles = new LinkedHashSet<>();
        Map<TileIdentifierAndVariant, RouteCacheState>
                tileState = tileStorage.getTileStates(new HashSet<>(tiles));
        for (TileIdentifierAndVariant tile : tiles) {
            RouteCacheState state = tileState.get(tile);
            if (!state.isPresent()) {
                updatedTiles.add(tile);
            }
        }

        final ListenableTask<Void> req = enqueueTiles(updatedTiles);
        if (updatedTiles.isEmpty()) {
            callbackExecutor.execute(req);
            return req;
        }
        mainLock.lock.lock();
        try {
            // Fetching starts only if the new tiles carry the resulting current priority. Example:
            // LOW requested while HIGH is in flight leaves the LOW tiles waiting; HIGH requested
            // while LOW is in flight raises currentPriority and fetches at once, and the LOW
            // downloads become stale.
            updatePriorities(updatedTiles, priority);
            updatePriority();
            if (priority == currentPriority) {
                requestPendingTiles();
            }
        } finally {
            mainLock.lock.unlock();
        }
        return req;
    }

    /**
     * True when none of the task's tiles remain in tileJobs, meaning each finished or was
     * released; the caller holds queueLock for the tileQueue read.
     */
    public final boolean isReady(ListenableTask task) {
        Set<TileIdentifierAndVariant> tiles = tileQueue.requestsToTiles.get(task);
        mainLock.lock.lock();
        try {
            for (TileIdentifierAndVariant tile : tiles) {
                if (tileJobs.containsKey(tile)) {
                    return false;
                }
            }
            return true;
        } finally {
            mainLock.lock.unlock();
        }
    }

    /**
     * Replaces only the future and keeps the stored priority; the tile must already have an entry,
     * since pair is read without a null check.
     */
    public final void putJob(TileIdentifierAndVariant tile,
                        PrioritizedFuture<MapRegion> job) {
        Pair<PrioritizedFuture<MapRegion>, TilePriority> pair = tileJobs.get(tile);
        tileJobs.put(tile, new Pair<PrioritizedFuture<MapRegion>, TilePriority>(job, pair.second));
    }

    // sets the priority of new and existing jobs, including the ones already running
    public final void updatePriorities(LinkedHashSet<TileIdentifierAndVariant> tiles,
                                  TilePriority priority) {
        // The cast assumes every future is a PriorityCallable. A later request can also lower a
        // priority: a HIGH tile in flight requested again as LOW gets LOW, and if currentPriority
        // stays HIGH, TileDownloader drops it as stale.
        for (TileIdentifierAndVariant tile : tiles) {
            Pair<PrioritizedFuture<MapRegion>, TilePriority> pair = tileJobs.get(tile);
            if (pair == null) {
                tileJobs.put(tile,
                        new Pair<PrioritizedFuture<MapRegion>, TilePriority>
                                (null, priority));
            } else {
                tileJobs.put(tile,
                        new Pair<PrioritizedFuture<MapRegion>, TilePriority>
                                (pair.first, priority));
                PrioritizedFuture<MapRegion> job = pair.first;
                if (job != null) {
                    PriorityCallable<MapRegion> application
                            = (PriorityCallable<MapRegion>) job;
                    if (application.getPriority() != priority) {
                        application.setPriority(priority);
                    }
                }
            }
        }
    }

}
