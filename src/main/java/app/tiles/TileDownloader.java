/*
 * Turns tile requests into futures that complete once the downloaded data arrives. downloadTiles
 * creates one PriorityCallable per tile, groups the tiles by zoom level and variant, and hands
 * each batch to the job executor as a MapTileDownloadTask, with this object as its callback and
 * observer. enqueueDownload saves a received response to the disk cache, parks the parsed
 * MapRegion in jobMap and runs the tile's future, whose callable takes the region back out. The
 * priority that TileJobManager publishes through the shared holder decides staleness, and a job
 * error cancels every active request and flags the registered managers.
 */
package app.tiles;

import android.util.Pair;

import app.job.JobExecutor;
import app.job.JobListener;
import app.map.panel.DelegatingListener;
import app.map.panel.SelectionState;
import app.error.ResourceError;
import g.a.tf.model.binary.MapRegion;
import app.json.JsonObject;
import app.map.tiles.request.DiskTileCache;
import app.map.tiles.request.MapTileDownloadTask;
import app.map.tiles.request.TileCacheListener;
import app.map.tiles.request.ValidityInfo;
import app.request.CancelableTask;
import app.tiles.provider.PrioritizedFuture;
import app.tiles.provider.TileDownloadCallback;
import app.tiles.provider.TileDownloadObserver;
import app.tiles.provider.TileDownloaderApi;
import app.tiles.provider.TileRequestListener;
import app.util.SingleThreadExecutorFactory;
import app.util.NamedThreadFactory;
import app.events.SearchEventMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads MapRegions.
 *
 * Groups the requested tiles into batches which are downloaded together.
 */
public class TileDownloader implements
        TileDownloaderApi, TileCacheListener, JobListener, TileDownloadCallback,
        TileDownloadObserver {

    public static final Logger log = LoggerFactory.getLogger(TileDownloader.class);

    public final JobExecutor tileDownloaderSource;
    public final DelegatingListener tileStorage;
    public final DiskTileCache tileSourceHandler;
    /**
     * Must be a TileReferenceHolder: isStale reads the priority that TileJobManager.updatePriority
     * stores in it.
     */
    public final TileListener tileSourceHolder;

    public final ExecutorService executor;

    // downloaded tiles by the future which delivers them
    public final Map<PrioritizedFuture<MapRegion>, Pair<TileIdentifierAndVariant, MapRegion>>
            jobMap = new ConcurrentHashMap<>();
    // futures of all active requests
    public final Set<PrioritizedFuture<MapRegion>> activeRequests
            = Collections.newSetFromMap(
            new ConcurrentHashMap<PrioritizedFuture<MapRegion>, Boolean>());
    // listeners to notify when a download fails
    public final Set<TileRequestListener> listeners
            = Collections.newSetFromMap(new ConcurrentHashMap<TileRequestListener, Boolean>());

    /**
     * Creates an TileDownloader to request enqueued Tiles.
     * @param tileDownloaderSource executes the download jobs
     * @param tileStorage listener passed along with the download jobs
     * @param tileSourceHandler cache the downloaded tiles are saved to
     * @param tileSourceHolder holds the current priority
     * @param service Service to create the executor
     */
    public TileDownloader(JobExecutor tileDownloaderSource, DelegatingListener tileStorage,
                          DiskTileCache tileSourceHandler,
                          TileListener tileSourceHolder,
                          SearchEventMarker service) {
        this.tileDownloaderSource = tileDownloaderSource;
        this.tileStorage = tileStorage;
        this.tileSourceHandler = tileSourceHandler;
        this.tileSourceHolder = tileSourceHolder;

        NamedThreadFactory threadFactory =
                new NamedThreadFactory("MapTilesDownloaderExecutor",
                        4, true);
        // The service must be a SingleThreadExecutorFactory or this cast throws
        // ClassCastException; the executor runs both the delivery runnables and the tile futures
        // themselves.
        executor = ((SingleThreadExecutorFactory) service).newExecutor(threadFactory);
    }

    @Override
    public void onResult(CancelableTask task, Object result) {
        // the result is not used
    }

    @Override
    public void onError(CancelableTask task, ResourceError error) {
        log.debug("onJobException()", error);
        // Every registered listener is treated as a TileJobManager; a listener of another type
        // would throw ClassCastException here.
        for (TileJobManager requestListener : (Set<TileJobManager>) (Set) listeners) {
            // The flag makes each manager report only the first error;
            // TileJobManager.onRequestsReady clears it, and while it is set requestPendingTiles
            // starts no downloads.
            if (!(requestListener).cancelled.get()) {
                (requestListener).cancelled.set(true);
                // store exception & notify observers
                SelectionState settingsStore = (requestListener).settingsStore;
                // The error becomes the selected item of the manager's SelectionState before
                // observers are notified, so they read it from there.
                settingsStore.selectedItem = error;
                settingsStore.notifyObservers();
            }
        }
        // cancel all active requests
        for (PrioritizedFuture<MapRegion> request : activeRequests) {
            // Cancelling fires each future's listeners, so TileJobManager's completion listener
            // gets a failed get and puts the tile back to waiting.
            request.cancel(true);
        }
        // Requests made after the error start a fresh set.
        activeRequests.clear();
    }

    /**
     * Returns the still-live pairs in input order: cancelled futures are only dropped from
     * activeRequests, while futures whose priority is no longer the published one are cancelled
     * first, the same checks enqueueDownload makes.
     */
    public List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>>
    filterActive(List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> tiles) {
        List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>>
                res = new ArrayList<>();
        for (Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>> elem : tiles) {
            TileIdentifierAndVariant tile = elem.first;
            final PrioritizedFuture<MapRegion> localJob = elem.second;

            if (localJob.isCancelled()) {
                activeRequests.remove(localJob);
                continue;
            }

            if (isStale(((PriorityCallable<MapRegion>)localJob).getPriority())) {
                localJob.cancel(true);
                activeRequests.remove(localJob);
                continue;
            }
            res.add(new Pair<>(tile, localJob));
        }
        return res;
    }

    /**
     * Delivers one downloaded response to the future created for its tile in downloadTiles; a
     * cancelled or stale job returns early, so its response is neither saved nor delivered.
     */
    public void enqueueDownload(final TileIdentifierAndVariant tile,
                                final PrioritizedFuture<MapRegion> job,
                                final JsonObject response) {
        if (job.isCancelled()) {
            activeRequests.remove(job);
            return;
        }

        if (isStale(((PriorityCallable<MapRegion>) job).getPriority())) {
            job.cancel(true);
            activeRequests.remove(job);
            return;
        }

        // The region is parsed once here; its validUntil becomes the ValidityInfo stored next to
        // the raw response.
        final MapRegion mapRegion = new MapRegion(response);
        final ValidityInfo vectorIn =
                new ValidityInfo(mapRegion.validUntil);

        // The raw response is saved before delivery, so the disk cache holds it even if the future
        // is cancelled afterwards.
        tileSourceHandler.saveTile(tile, vectorIn, response);

        // Parking the region in jobMap before running the job is required, because the job's
        // callable reads the region from there.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // store the result for the future and run the future to deliver it
                if (job != null) {
                    jobMap.put(job,
                            new Pair<TileIdentifierAndVariant, MapRegion>(tile, mapRegion));
                    // Removed from activeRequests before running, so a later onError no longer
                    // cancels a job whose data has already arrived.
                    activeRequests.remove(job);
                    // If the executor refuses the job, the parked region is dropped and the job
                    // cancelled so its listeners still run.
                    try {
                        executor.execute(job);
                    } catch (Exception e) {
                        jobMap.remove(job);
                        job.cancel(true);
                    }
                }
            }
        });
    }

    /**
     * Compares by identity with the published priority; enum constants are singletons, so this
     * matches equality. Example: published HIGH and job LOW is stale; once updatePriorities raises
     * the job to HIGH it is live again.
     */
    public final boolean isStale(TilePriority job) {
        return ((TileReferenceHolder)tileSourceHolder).tileReference.get() != job;
    }

    @Override
    public void onCanceled(CancelableTask task) {

    }

    /**
     * Returns one future per requested tile, keyed in request order; each future completes only
     * when enqueueDownload runs it, and until then it sits in activeRequests.
     */
    public Map<TileIdentifierAndVariant,
            PrioritizedFuture<MapRegion>> downloadTiles(
            List<TileIdentifierAndVariant> tiles, final TilePriority priority) {

        Map<TileIdentifierAndVariant,
                PrioritizedFuture<MapRegion>>
                tileByRequestMap = new LinkedHashMap<>();

        // add tiles to the queue, which have to be loaded from web
        for (TileIdentifierAndVariant tile : tiles) {
            // future which delivers the downloaded tile
            final TileIdentifierAndVariant finalTile = tile;
            // The callable runs inside the future after enqueueDownload has parked the region; it
            // hands back that region and removes its jobMap entry.
            PrioritizedFuture<MapRegion> priorityRequest =
                    new PriorityCallable<>(new Callable<MapRegion>(){
                        @Override
                        public MapRegion call() throws Exception {
                            // look for matching entry in jobMap
                            PrioritizedFuture<MapRegion> toRemove = null;
                            MapRegion tempCache = null;
                            Iterator<Entry<PrioritizedFuture<MapRegion>,
                                    Pair<TileIdentifierAndVariant, MapRegion>>> iter2
                                    = jobMap.entrySet().iterator();
                            while (iter2.hasNext()) {
                                Entry<PrioritizedFuture<MapRegion>,
                                        Pair<TileIdentifierAndVariant, MapRegion>>
                                        entry = iter2.next();
                                // Matched by equal tile rather than by future, so with two parked
                                // entries for equal tiles the first one the iteration meets is
                                // taken.
                                if (entry.getValue().first.equals(finalTile)) {
                                    toRemove = entry.getKey();
                                    tempCache = entry.getValue().second;
                                    break;
                                }
                            }
                            jobMap.remove(toRemove);
                            return tempCache;
                        }
                    }, priority);
            // put request into list
            activeRequests.add(priorityRequest);
            // put request into the map
            tileByRequestMap.put(tile, priorityRequest);
        }

        // generate tilebatches
        Set<TileBatchBuilder> tileBatches = new LinkedHashSet<>();
        if (!tileByRequestMap.isEmpty()) {
            Map<TileKey, TileBatchBuilder> currentBatches = new LinkedHashMap<>();
            for (final Entry<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>> entry
                    : tileByRequestMap.entrySet()) {
                TileIdentifierAndVariant tile = entry.getKey();
                PrioritizedFuture<MapRegion> job = entry.getValue();

                // Tiles with the same zoom level and simpleVariant flag share a TileKey and so a
                // builder; example: two level-14 plain tiles and one level-15 tile give two
                // builders.
                TileKey tilePoolKey = new TileKey(tile);
                if (!currentBatches.containsKey(tilePoolKey)) {
                    currentBatches.put(tilePoolKey,new TileBatchBuilder(tilePoolKey));
                }
                currentBatches.get(tilePoolKey).addTile(tile, job);
            }
            // Builders keep the order in which their keys first appeared.
            tileBatches = new LinkedHashSet<>(currentBatches.values());
        }

        // A builder may split its tiles into several batches; each batch becomes one download job.
        for (TileBatchBuilder builder : tileBatches) {
            for (List<Pair<TileIdentifierAndVariant, PrioritizedFuture<MapRegion>>> batch :
                    builder.batches) {
                MapTileDownloadTask webapiCallTask =
                        new MapTileDownloadTask(batch, this, this);
                // The job runs on tileDownloaderSource with this object as JobListener, so
                // failures reach onError; tileStorage is passed along with it.
                tileDownloaderSource.executeWithListener(this, webapiCallTask, tileStorage);
            }
        }
        return tileByRequestMap;
    }
}
