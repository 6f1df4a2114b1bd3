/*
 * Keeps the set of tiles covering the route overview up to date. A route event stores the current
 * route and, once an aspect ratio is known, starts a single-thread timer. Each timer pass builds
 * bounds from the route and the last known position, turns them into a map level and fetches the
 * tile ids inside those bounds at that level. It then publishes those ids to the OpenGL tile
 * index, the tile-count holder and the tile acquisition organizer. Position updates feed the
 * bounds, and refresh stops the timer. Timer start, timer stop and the periodic pass synchronize
 * on the instance, so they do not run at the same time.
 */
package app.map.tiles.request;

import app.geo2.Coordinate;
import g.a.tf.model.Bounds;
import app.manager.AlternativeRoute;
import app.manager.SectionRouteController;
import app.map.action.RouteSpanCalculator;
import app.map.render.MapOverlay;
import app.map.render.MapPresenterMarker;
import app.map.span.SpanCalculator;
import app.map.tiles.request.sets.TileSetFlag;
import app.map.tiles.request.sets.TileSetDescriptor;
import app.map.tiles.request.sets.TileSetMarker;
import app.map.tiles.request.sets.ViewTileSetSource;
import app.model2.LocationInfo;
import app.render.TileAcquisitionOrganizer;
import app.tiles.RadialTileIdsSupplier;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileVariantProvider;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.RadialTileIdsSupplierApi;
import app.ui.balloon.contract.Notifier;
import app.util.NamedThreadFactory;
import app.util.RouteFlag;
import navi.route.callbacks.RouteMarker;
import navi.route.plan.RouteDescriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

 public final class RouteOverviewTileCache implements ViewTileSetSource, TileSetDescriptor {
    public final SectionRouteController routeManager;
    /**
     * The collaborator fields are declared as interfaces, but computeRouteOverviewLevel casts each
     * one to a concrete class. Passing any other implementation therefore throws
     * ClassCastException on the first timer pass.
     */
    public final SpanCalculator zoomCalculator;
    public final TileSetMarker tileCountSupplier;
    public final TileSetFlag tileIdsForOpenGl;
    public final PlaceFilter tileVariantProvider;
    public final Notifier tileAcquisitionOrganizer;
    public final RadialTileIdsSupplierApi radialOrderedTileIdsSupplier;
    /**
     * Last position from positionUpdated. While it is null, bounds fall back to the route's
     * default segment.
     */
    public final AtomicReference<Coordinate> currentLocation;
    /**
     * While this is null, route events do not start the timer, and computeRouteOverviewLevel
     * throws when it reads the ratio.
     */
    public final AtomicReference<Float> aspectRatio;
    /**
     * Route captured at the last route event. While it is null, getRouteBounds returns null and
     * each periodic pass does nothing.
     */
    public final AtomicReference<RouteMarker> routeCompound;
    /**
     * Starts as an empty insertion-ordered set. Each pass replaces it whole, and the new set keeps
     * the order the supplier returned.
     */
    public AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> routeOverviewViewTileIds;
    /**
     * Null while stopped. Each start builds a new executor, because a shut-down executor rejects
     * new tasks.
     */
    public ScheduledExecutorService timer;

    @Override
    public void refresh() {
        // Refresh only cancels the periodic work; it starts again only through a later startTimer
        // call, such as one from onRouteEvent.
        this.stopTimer();
    }

    public final synchronized void startTimer() {
        // Stopping first keeps repeated starts from leaving two executors running the same task.
        this.stopTimer();
        this.timer = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("RouteOverviewTileCache"));
        ScheduledExecutorService timer = this.timer;
        // The initial delay of 0 runs a pass at once. With fixed-rate scheduling on one thread, a
        // pass longer than 15 s delays the next pass instead of overlapping it.
        if (timer != null) {
            // refreshes the cached route overview tiles every 15 seconds
            timer.scheduleAtFixedRate(new FunctionRunnable(new Function0<Unit>() {
               @Override
               public Unit invoke() {
                  RouteOverviewTileCache.this.cacheTilesComprisingRouteOverviewViewBounds();
                  return Unit.INSTANCE;
               }
            }), 0L, 15L, TimeUnit.SECONDS);
        }

    }

    public final synchronized void stopTimer() {
        ScheduledExecutorService timer = this.timer;
        if (timer != null) {
            // shutdown lets a running pass finish, but under the default policy it cancels further
            // periodic runs.
            timer.shutdown();
        }

        this.timer = null;
    }

    @Override
    public void positionUpdated(boolean isNew, LocationInfo position, float distance, boolean fresh) {
        if (position == null) {
            // A null position throws, so this method never sets the stored location to null.
            Intrinsics.checkParameterIsNotNull(position, "position");
            throw null;
        } else {
            this.currentLocation.set(position.location);
        }
    }

    @Override
    public void onSuspended() {
    }

    @Override
    public void onRouteEvent(AlternativeRoute route, RouteFlag routeUpdateType) {
        // The route is stored even when the timer is not started, so any later pass uses the
        // newest route.
        this.routeCompound.set(this.routeManager.getRouteRef());
        Float aspectRatioValue = this.aspectRatio.get();
        if (aspectRatioValue != null) {
            aspectRatioValue.floatValue();
            // Every route event restarts the timer, which runs an immediate pass against the new
            // route.
            this.startTimer();
        }

    }

    @Override
    public void onResumed() {
    }

    /**
     * Returns null when no route is stored. With a location, it first tries a segment based on
     * that location; with no location, or when that segment is null, it uses the route's default
     * segment.
     */
    private final Bounds getRouteBounds() {
        Bounds routeBounds = null;
        RouteMarker routeMarker = this.routeCompound.get();
        if (routeMarker != null) {
            Coordinate location = this.currentLocation.get();
            if (location != null) {
                Bounds segment = ((RouteDescriptor) routeMarker).createSegment(location);
                if (segment == null) {
                    segment = ((RouteDescriptor) routeMarker).createDefaultSegment();
                }

                routeBounds = segment;
            } else {
                routeBounds = ((RouteDescriptor) routeMarker).createDefaultSegment();
            }
        }

        return routeBounds;
    }

    public final void computeRouteOverviewLevel(Bounds routeBounds) {
        AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> routeOverviewViewTileIdsReference = this.routeOverviewViewTileIds;
        // The simple flag affects both the chosen level and which tile variants come back.
        boolean simpleVariant = ((TileVariantProvider) this.tileVariantProvider).isSimple();
        SpanCalculator zoomCalculator = this.zoomCalculator;
        Object aspectRatioValue = this.aspectRatio.get();
        // Throws if no aspect ratio is stored; the timer only starts after onRouteEvent saw a
        // non-null ratio.
        Intrinsics.checkExpressionValueIsNotNull(aspectRatioValue, "aspectRatio.get()");
        float ratio = ((Number) aspectRatioValue).floatValue();
        // The span for these bounds at this ratio is narrowed to float and mapped to a byte map
        // level.
        byte level = MapLevel.forScale((float) ((RouteSpanCalculator) zoomCalculator).calculateSpan(routeBounds, ratio), simpleVariant).level;
        // The new set replaces the previous one through the atomic reference, and a reader holding
        // the old set keeps its own reference.
        routeOverviewViewTileIdsReference.set(((RadialTileIdsSupplier) this.radialOrderedTileIdsSupplier).getTileIdAndVariantsInBoundingBox(routeBounds, level, simpleVariant));
        TileSetFlag tileIdsForOpenGl = this.tileIdsForOpenGl;
        // Each consumer below reads the set back from the reference that was just set.
        LinkedHashSet<TileIdentifierAndVariant> tileIds = routeOverviewViewTileIdsReference.get();
        Intrinsics.checkExpressionValueIsNotNull(tileIds, "routeOverviewViewTileIds.get()");
        ((ZoomTileIndex) tileIdsForOpenGl).setFirstZoomTiles(tileIds);
        TileSetMarker tileCountSupplier = this.tileCountSupplier;
        // Progress becomes the tile count: 42 tiles in the box gives a progress value of 42.
        int size = routeOverviewViewTileIdsReference.get().size();
        ((ProgressHolder) tileCountSupplier).progress.set(size);
        Notifier tileAcquisitionOrganizer = this.tileAcquisitionOrganizer;
        LinkedHashSet<TileIdentifierAndVariant> acquiredTileIds = routeOverviewViewTileIdsReference.get();
        Intrinsics.checkExpressionValueIsNotNull(acquiredTileIds, "routeOverviewViewTileIds.get()");
        ((TileAcquisitionOrganizer) tileAcquisitionOrganizer).setRouteOverviewTileIds(acquiredTileIds);
    }

    public final synchronized void cacheTilesComprisingRouteOverviewViewBounds() {
        Bounds routeBounds = this.getRouteBounds();
        // When no route is stored the bounds are null and the pass is skipped.
        if (routeBounds != null) {
            this.computeRouteOverviewLevel(routeBounds);
        }
    }

    static {
        Intrinsics.checkExpressionValueIsNotNull(RouteOverviewTileCache.class.getSimpleName(), "RouteOverviewTileCache::\u2026 \"RouteOverviewTileCache\"");
    }

    public RouteOverviewTileCache(SectionRouteController routeManager, SpanCalculator routeOverviewZoomCalculator,
                                  TileSetMarker routeOverviewTileCountSupplier, TileSetFlag tileIdsForOpenGl,
                                  PlaceFilter tileVariantProvider, Notifier tileAcquisitionOrganizer,
                                  RadialTileIdsSupplierApi radialOrderedTileIdsSupplier, MapPresenterMarker mapDisplayManager,
                                  TileRefreshListener mapLeftNotifier) {
        // Arguments are checked in parameter order, and the first null one throws with its name.
        if (routeManager == null) {
            Intrinsics.checkParameterIsNotNull(routeManager, "routeManager");
            throw null;
        } else if (routeOverviewZoomCalculator == null) {
            Intrinsics.checkParameterIsNotNull(routeOverviewZoomCalculator, "routeOverviewZoomCalculator");
            throw null;
        } else if (routeOverviewTileCountSupplier == null) {
            Intrinsics.checkParameterIsNotNull(routeOverviewTileCountSupplier, "routeOverviewTileCountSupplier");
            throw null;
        } else if (tileIdsForOpenGl == null) {
            Intrinsics.checkParameterIsNotNull(tileIdsForOpenGl, "tileIdsForOpenGl");
            throw null;
        } else if (tileVariantProvider == null) {
            Intrinsics.checkParameterIsNotNull(tileVariantProvider, "tileVariantProvider");
            throw null;
        } else if (tileAcquisitionOrganizer == null) {
            Intrinsics.checkParameterIsNotNull(tileAcquisitionOrganizer, "tileAcquisitionOrganizer");
            throw null;
        } else if (radialOrderedTileIdsSupplier == null) {
            Intrinsics.checkParameterIsNotNull(radialOrderedTileIdsSupplier, "radialOrderedTileIdsSupplier");
            throw null;
        } else if (mapDisplayManager == null) {
            Intrinsics.checkParameterIsNotNull(mapDisplayManager, "mapDisplayManager");
            throw null;
        } else if (mapLeftNotifier == null) {
            Intrinsics.checkParameterIsNotNull(mapLeftNotifier, "mapLeftNotifier");
            throw null;
        } else {
            this.routeManager = routeManager;
            this.zoomCalculator = routeOverviewZoomCalculator;
            this.tileCountSupplier = routeOverviewTileCountSupplier;
            this.tileIdsForOpenGl = tileIdsForOpenGl;
            this.tileVariantProvider = tileVariantProvider;
            this.tileAcquisitionOrganizer = tileAcquisitionOrganizer;
            this.radialOrderedTileIdsSupplier = radialOrderedTileIdsSupplier;
            this.currentLocation = new AtomicReference<>(null);
            this.aspectRatio = new AtomicReference<>(null);
            this.routeCompound = new AtomicReference<>(null);
            this.routeOverviewViewTileIds = new AtomicReference<>(new LinkedHashSet<>());
            ((MapOverlay)mapDisplayManager).owner = this;
            ((MapLeftListeners)mapLeftNotifier).registerListener2(this);
        }
    }
}
