package app.map.tiles.request;

import app.core.service.RoamingMonitor;
import app.manager.AlternativeRoute;
import app.manager.RouteSlice;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.render.TileAcquisitionOrganizer;
import app.server.request.TileRequest;
import app.tiles.MapTileSource;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileJobManager;
import app.tiles.TilePriority;
import app.tiles.provider.ListenableTask;
import app.ui.balloon.contract.Notifier;

import g.a.tf.model.binary.TileIdentifier;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Fetches the tiles along the route, one TileRequest at a time, while the route's slices come in.
 * Subclasses pick the next request (nextSegment) and take the tiles fetched so far (applyRecords).
 * Leaving the map stops the fetching; a new slice or route starts it again.
 */
public abstract class RouteTileFetcher implements RouteSegmentSource, RouteSlice.SliceListener, Refreshable {

    public final DefaultPreferences preferences;
    public final RoamingMonitor requestContext;
    public final TileJobManager tileJobManager;
    public final TileAcquisitionOrganizer tileAcquisitionOrganizer;
    public final MainThreadExecutor mainThread = new MainThreadExecutor();
    // tiles fetched for the current route
    public final LinkedHashSet<TileIdentifierAndVariant> records = new LinkedHashSet<>();

    public AlternativeRoute route;
    public TileRequest pendingRequest;
    public TileChunkReader chunkReader;
    /**
     * The user chose to download the surroundings of a route abroad; read on each fetch.
     */
    public boolean constrainedData;

    public RouteTileFetcher(TileRefreshListener mapLeftNotifier, DefaultPreferences preferences,
                            RoamingMonitor requestContext, MapTileSource mapTileSource, Notifier notifier) {
        this.preferences = preferences;
        this.requestContext = requestContext;
        this.tileJobManager = (TileJobManager) mapTileSource;
        this.tileAcquisitionOrganizer = (TileAcquisitionOrganizer) notifier;
        ((MapLeftListeners) mapLeftNotifier).registerListener2(this);
    }

    public abstract void applyRecords(LinkedHashSet<TileIdentifierAndVariant> acceptedRecords);

    /**
     * The next request to send, or null while one is pending or nothing is left.
     */
    public abstract TileRequest nextSegment();

    @Override
    public void setRoute(AlternativeRoute route) {
        flush();
        setListener(route);
    }

    public void setListener(AlternativeRoute route) {
        this.route = route;
        route.sliceListeners.add(this);
        triggerFetch();
    }

    @Override
    public void onSliceChanged() {
        triggerFetch();
    }

    @Override
    public void flush() {
        AlternativeRoute r = this.route;
        if (r != null) {
            r.sliceListeners.remove(this);
        }
        this.route = null;
        this.pendingRequest = null;
        this.chunkReader = null;
        this.records.clear();
    }

    public void shutdown() {
        this.pendingRequest = null;
        this.chunkReader = null;
    }

    // the map was left
    @Override
    public void refresh() {
        shutdown();
    }

    /**
     * Moves the level's codes whose tiles are not stored yet to the front of indices and returns
     * how many there are; those are the ones to request.
     */
    public int findTileStartIndex(byte level, int[] indices) {
        boolean simple = this.route != null && this.route.isAbroad();
        Set<TileIdentifierAndVariant> tiles = new HashSet<>();
        for (int code : indices) {
            tiles.add(new TileIdentifierAndVariant(new TileIdentifier(code, level), simple));
        }
        Map<TileIdentifierAndVariant, RouteCacheState> states = tileJobManager.tileStorage.getTileStates(tiles);
        int missing = 0;
        for (int code : indices) {
            RouteCacheState state = states.get(new TileIdentifierAndVariant(new TileIdentifier(code, level), simple));
            if (state == null || !state.isPresent()) {
                indices[missing++] = code;
            }
        }
        return missing;
    }

    /**
     * Sends the next request, if any. When its tiles are stored they are handed on and the one
     * after it is sent.
     */
    public void triggerFetch() {
        this.constrainedData = preferences.getBoolean(PrefKey.ROUTE_DOWNLOAD_SURROUNDINGS);
        final TileRequest request = nextSegment();
        if (request == null) {
            return;
        }
        int[] codes = (int[]) request.getDefaultAttribute().entries.get("tile.codes");
        byte level = (Byte) request.getDefaultAttribute().entries.get("tile.level");
        boolean simple = Boolean.TRUE.equals(request.isSimple());
        final LinkedHashSet<TileIdentifierAndVariant> tiles = new LinkedHashSet<>();
        for (int code : codes) {
            tiles.add(new TileIdentifierAndVariant(new TileIdentifier(code, level), simple));
        }
        final ListenableTask<Void> task = tileJobManager.requestTiles(TilePriority.LOWEST, tiles);
        task.addListener(new Runnable() {
            @Override
            public void run() {
                onRequestDone(request, tiles, !task.isCancelled());
            }
        }, mainThread);
    }

    /**
     * A request that was dropped meanwhile (flush, shutdown) is ignored. A cancelled one is sent
     * again with the next trigger.
     */
    public final void onRequestDone(TileRequest request, LinkedHashSet<TileIdentifierAndVariant> tiles, boolean done) {
        if (request != this.pendingRequest) {
            return;
        }
        this.pendingRequest = null;
        if (!done) {
            return;
        }
        TileChunkReader reader = this.chunkReader;
        if (reader != null && reader.cachedChunk == request) {
            reader.cachedChunk = null;
        }
        this.records.addAll(tiles);
        applyRecords(new LinkedHashSet<>(this.records));
        triggerFetch();
    }
}
