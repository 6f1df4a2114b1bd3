/*
 * Tracks section-control warnings near the position or on the active route, keeping one
 * SectionList per warning id. Warnings arrive from route events, from map tiles around each manual
 * position update, and from recordTrack. A warning gets a list only when it has section attributes
 * and a cached SectionEntrySnapshot, whose flag becomes the list's direction. recordTrack writes
 * that snapshot, so it also enables later tile-based additions for the same id. Each time more
 * than 1000 of accumulated fLen has built up, lists far from the position are pruned.
 */
package app.route;

import app.util.GeoMath;
import app.geo2.Coordinate;
import g.a.tf.model.binary.BoundingBox;
import g.a.tf.model.binary.MapRegion;
import app.gps.GpsListener;
import app.manager.AlternativeRoute;
import app.manager.SectionEntrySnapshot;
import app.manager.SectionList;
import app.map.listener.MapListener;
import app.map.tiles.request.RouteCacheObserver;
import app.model2.LocationInfo;
import app.model2.SearchResult;
import app.model2.Warning;
import app.model2.WarningList;
import app.preferences.DefaultPreferences;
import app.render.ClampMath;
import app.render.DistanceAdapter;
import app.render.QueryIntersector;
import app.render.Vector2Math;
import app.route.snap.SectionControlCache;
import app.tiles.TileSetProvider;
import app.tiles.TileVariantProvider;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.TileSourceTileStacksSelector;
import app.util.ItemIterator;
import app.util.RouteFlag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.util.NamedThreadFactory;


/**
 * store is changed only inside manager tasks; readers should use nodeContainers, an unmodifiable
 * copy replaced after each change. manager is the single thread the constructor starts
 */
public class RouteTracker implements MapListener, GpsListener, RouteCacheObserver {


    /**
     * Keyed by warning id. An id already present is never replaced, so the first direction flag
     * seen for it sticks until the entry is pruned.
     */
    public final Map<Long, SectionList> store = new HashMap<>();
    public volatile Collection<SectionList> nodeContainers = Collections.emptyList();

    public final SectionControlCache controlCache;

    public final TileSourceTileStacksSelector mapProvider;
    public final PlaceFilter stateSupplier;
    public ExecutorService manager;
    /**
     * Sum of fLen since the last pruning. It is read and written on the caller's thread, not on
     * the manager.
     */
    public double travelled = 0;

    public RouteTracker(DefaultPreferences prefs,
                        TileSourceTileStacksSelector mapProvider,
                        PlaceFilter stateSupplier) {
        this.controlCache = new SectionControlCache(prefs);
        this.manager = Executors.newSingleThreadExecutor(NamedThreadFactory.create("SectionControl"));
        this.mapProvider = mapProvider;
        this.stateSupplier = stateSupplier;
    }

    public final void addNodes0(WarningList nodes) {
        if (nodes == null)
            return;
        for (Iterator iterator = new ItemIterator(nodes); iterator.hasNext(); ) {
            Warning node = (Warning) iterator.next();
            long id = node.id;
            // A missing snapshot means neither recordTrack nor the cache has a gateway for this
            // id, and the warning is skipped.
            SectionEntrySnapshot record = controlCache.gateways.get(id, null);
            boolean mapControlUsed = record != null;
            if (!node.scAttributes.isEmpty()) {
                if (mapControlUsed) {
                    final boolean along = record.along;
                    // The presence check runs inside the task, so duplicates submitted before the
                    // first task runs still create only one list.
                    manager.submit(() -> {
                        long id1 = node.id;
                        if (store.get(id1) == null) {
                            store.put(id1, new SectionList(node, along, new QueryIntersector(new Vector2Math(), new ClampMath(), new DistanceAdapter())));
                            // Publishes a fresh unmodifiable copy, so readers of nodeContainers
                            // never iterate the HashMap that the manager mutates.
                            nodeContainers = Collections.unmodifiableCollection(new ArrayList<>(store.values()));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onReset2() {
    }

    @Override
    public void positionLost() {
    }

    @Override
    public void positionUpdated(boolean manual, LocationInfo info, float fLen, boolean keep) {
        // Only manual updates feed tiles and travel distance; all other updates return
        // immediately.
        if (!manual)
            return;
        boolean availableMode = ((TileVariantProvider) stateSupplier).isSimple();
        // Box of 1/8 around the position. Tiles at every zoom inside it are scanned, so one
        // warning may be offered several times, and the id check in the task removes the repeats.
        BoundingBox bbox = new BoundingBox(info.location.getLatitude(), info.location.getLongitude(), 1.0 / 8.0);
        Iterable<MapRegion> tileBoxes = ((TileSetProvider) mapProvider).getTilesForAllZooms(bbox, availableMode);
        for (MapRegion container : tileBoxes) {
            addNodes0(container.getTraffic().warnings);
        }
        travelled += fLen;
        // periodically drop sections that are far away from the current location
        if (travelled > (double) 1000) {
            // The location is captured before submitting because the task runs later on the
            // manager thread.
            Coordinate location = info.location;
            manager.submit(() -> {
                for (Iterator<SectionList> iterator = store.values().iterator(); iterator.hasNext(); ) {
                    SectionList container = iterator.next();
                    double distance = GeoMath.distance(container.route.location, location);
                    // The threshold is five times the list's last distance. With a last distance
                    // of 2, a section more than 10 away is dropped.
                    double maxDistance = container.distances.get(container.distances.size() - 1);
                    if (distance > maxDistance * 5) {
                        iterator.remove();
                    }
                }
                nodeContainers = Collections.unmodifiableCollection(new ArrayList<>(store.values()));
            });
            // The counter resets right after submitting, so the next prune waits for more than
            // another 1000 of fLen.
            travelled = 0;
        }
    }

    @Override
    public void onRouteEvent(AlternativeRoute route, RouteFlag change) {
        SearchResult nodes = route.routeDefinition.warnings;
        if (nodes != null) {
            addNodes0((WarningList) nodes.obj);
        }
    }

    /**
     * Stores the snapshot first, so later addNodes0 calls for this id pass the gateway check. The
     * along and method arguments go only into the snapshot, while the SectionList direction comes
     * from entry.isFound().
     */
    public void recordTrack(RouteEntry entry, long along, double method) {
        long id = entry.getLink().id;
        final boolean along1 = entry.isFound();
        SectionEntrySnapshot snapshot = new SectionEntrySnapshot(id, along, method, entry.isFound());
        controlCache.gateways.put(snapshot.warningId, snapshot);
        Warning node = entry.getLink();
        manager.submit(() -> {
            long id1 = node.id;
            if (store.get(id1) == null) {
                store.put(id1, new SectionList(node, along1, new QueryIntersector(new Vector2Math(), new ClampMath(), new DistanceAdapter())));
                nodeContainers = Collections.unmodifiableCollection(new ArrayList<>(store.values()));
            }
        });
    }

    public void addNodes(WarningList nodes) {
        // Public entry point with the same null handling and filtering as addNodes0.
        addNodes0(nodes);
    }

}
