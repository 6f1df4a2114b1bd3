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

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@Metadata( d1 = {"\0\u00a2\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0005\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 >2\u00020\u00012\u00020\u0002:\u0001>BM\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u0006\u0010\r\u001a\u00020\u000e\u0012\u0006\u0010\u000f\u001a\u00020\u0010\u0012\u0006\u0010\u0011\u001a\u00020\u0012\u0012\u0006\u0010\u0013\u001a\u00020\u0014\u00a2\u0006\u0002\u0010\u0015J\u0010\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020&H\u0002J\u0018\u0010'\u001a\u00020(2\u0006\u0010)\u001a\u00020&2\u0006\u0010*\u001a\u00020+H\u0002J\n\u0010,\u001a\u0004\u0018\u00010&H\u0002J \u0010-\u001a\u0012\u0012\u0004\u0012\u00020\u001f0\u001ej\b\u0012\u0004\u0012\u00020\u001f` 2\u0006\u0010)\u001a\u00020&H\u0002J\u0010\u0010.\u001a\u00020$2\u0006\u0010\u0016\u001a\u00020\u0018H\u0016J\b\u0010/\u001a\u00020$H\u0016J\u001c\u00100\u001a\u00020$2\b\u00101\u001a\u0004\u0018\u0001022\b\u00103\u001a\u0004\u0018\u000104H\u0016J\b\u00105\u001a\u00020$H\u0002J(\u00106\u001a\u00020$2\u0006\u00107\u001a\u00020+2\u0006\u00108\u001a\u0002092\u0006\u0010:\u001a\u00020\u00182\u0006\u0010;\u001a\u00020+H\u0016J\b\u0010<\u001a\u00020$H\u0002J\b\u0010=\u001a\u00020$H\u0002R\u0014\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00180\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u001a0\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u001c0\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R$\u0010\u001d\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u001f0\u001ej\b\u0012\u0004\u0012\u00020\u001f` 0\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010!\u001a\u0004\u0018\u00010\"X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006?"}, d2 = {"Lcom/welrira/services/map/RouteOverviewTileCache;", "Lcom/welrira/services/map/interfaces/IRouteOverviewTileCache;", "Lcom/welrira/services/map/interfaces/IMapViewAspectRatioChangedListener;", "routeManager", "Lcom/welrira/services/navigation/RouteManager;", "routeOverviewZoomCalculator", "Lcom/welrira/ui/mapview/interfaces/IRouteOverviewZoomCalculator;", "routeOverviewTileCountSupplier", "Lcom/welrira/services/map/interfaces/IRouteOverviewTileCountSupplier;", "tileIdsForOpenGl", "Lcom/welrira/services/map/interfaces/ITileIdsForOpenGl;", "tileVariantProvider", "Lcom/welrira/matykiewicz/interfaces/ITileVariantProvider;", "tileAcquisitionOrganizer", "Lcom/welrira/opengl/interfaces/ITileAcquisitionOrganizer;", "radialOrderedTileIdsSupplier", "Lcom/welrira/matykiewicz/interfaces/IRadialOrderedTileIdsSupplier;", "mapDisplayManager", "Lcom/welrira/ui/painter/MapDisplayManager;", "mapLeftNotifier", "Lcom/welrira/services/map/IMapLeftNotifier;", "(Lcom/welrira/services/navigation/RouteManager;Lcom/welrira/ui/mapview/interfaces/IRouteOverviewZoomCalculator;Lcom/welrira/services/map/interfaces/IRouteOverviewTileCountSupplier;Lcom/welrira/services/map/interfaces/ITileIdsForOpenGl;Lcom/welrira/matykiewicz/interfaces/ITileVariantProvider;Lcom/welrira/opengl/interfaces/ITileAcquisitionOrganizer;Lcom/welrira/matykiewicz/interfaces/IRadialOrderedTileIdsSupplier;Lcom/welrira/ui/painter/MapDisplayManager;Lcom/welrira/services/map/IMapLeftNotifier;)V", "aspectRatio", "Ljava/util/concurrent/atomic/AtomicReference;", "", "currentLocation", "Lcom/welrira/datamodel/Landmark;", "routeCompound", "Lcom/welrira/services/navigation/interfaces/IRouteCompound;", "routeOverviewViewTileIds", "Ljava/util/LinkedHashSet;", "Lcom/welrira/matykiewicz/TileIdAndVariant;", "Lkotlin/collections/LinkedHashSet;", "timer", "Ljava/util/concurrent/ScheduledExecutorService;", "cacheTilesComprisingRouteOverviewViewBounds", "", "routeOverviewViewBounds", "Lcom/welrira/datamodel/maps/BoundingBox;", "computeRouteOverviewLevel", "", "routeBounds", "simpleVariant", "", "getRouteBounds", "getRouteOverviewViewTileIds", "onAspectRatioChanged", "onLeftMap", "onNewRoute", "route", "Lcom/welrira/services/navigation/Route;", "routeUpdateType", "Lcom/welrira/utils/RouteUpdateType;", "onTick", "positionUpdated", "isNew", "position", "Lcom/welrira/net/protocol/objects/LocationInfo;", "distance", "fresh", "scheduleTimer", "stopTimer", "Companion", "appAndroidCommon_carrierNaviRelease"}, mv = {1, 1, 15} ) public final class RouteOverviewTileCache implements ViewTileSetSource, TileSetDescriptor {
    public final SectionRouteController routeManager;
    public final SpanCalculator zoomCalculator;
    public final TileSetMarker tileCountSupplier;
    public final TileSetFlag tileIdsForOpenGl;
    public final PlaceFilter tileVariantProvider;
    public final Notifier tileAcquisitionOrganizer;
    public final RadialTileIdsSupplierApi radialOrderedTileIdsSupplier;
    public final AtomicReference<Coordinate> currentLocation;
    public final AtomicReference<Float> aspectRatio;
    public final AtomicReference<RouteMarker> routeCompound;
    public AtomicReference<LinkedHashSet<TileIdentifierAndVariant>> routeOverviewViewTileIds;
    public ScheduledExecutorService timer;

    @Override
    public void onLeftMap() {
        this.stopTimer();
    }

    public final synchronized void startTimer() {
        this.stopTimer();
        this.timer = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("RouteOverviewTileCache"));
        ScheduledExecutorService timer = this.timer;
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
            timer.shutdown();
        }

        this.timer = null;
    }

    @Override
    public void positionUpdated(boolean isNew, LocationInfo position, float distance, boolean fresh) {
        if (position == null) {
            Intrinsics.checkParameterIsNotNull(position, "position");
            throw null;
        } else {
            this.currentLocation.set(position.coordinate);
        }
    }

    @Override
    public void onSuspended() {
    }

    @Override
    public void onRouteEvent(AlternativeRoute route, RouteFlag routeUpdateType) {
        this.routeCompound.set(this.routeManager.getRouteRef());
        Float aspectRatioValue = this.aspectRatio.get();
        if (aspectRatioValue != null) {
            aspectRatioValue.floatValue();
            this.startTimer();
        }

    }

    @Override
    public void onResumed() {
    }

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
        boolean simpleVariant = ((TileVariantProvider) this.tileVariantProvider).isSimple();
        SpanCalculator zoomCalculator = this.zoomCalculator;
        Object aspectRatioValue = this.aspectRatio.get();
        Intrinsics.checkExpressionValueIsNotNull(aspectRatioValue, "aspectRatio.get()");
        float ratio = ((Number) aspectRatioValue).floatValue();
        byte level = MapLevel.forScale((float) ((RouteSpanCalculator) zoomCalculator).calculateSpan(routeBounds, ratio), simpleVariant).level;
        routeOverviewViewTileIdsReference.set(((RadialTileIdsSupplier) this.radialOrderedTileIdsSupplier).getTileIdentifiersInBoundingBox(routeBounds, level, simpleVariant));
        TileSetFlag tileIdsForOpenGl = this.tileIdsForOpenGl;
        LinkedHashSet<TileIdentifierAndVariant> tileIds = routeOverviewViewTileIdsReference.get();
        Intrinsics.checkExpressionValueIsNotNull(tileIds, "routeOverviewViewTileIds.get()");
        ((ZoomTileIndex) tileIdsForOpenGl).setFirstZoomTiles(tileIds);
        TileSetMarker tileCountSupplier = this.tileCountSupplier;
        int size = routeOverviewViewTileIdsReference.get().size();
        ((ProgressHolder) tileCountSupplier).progress.set(size);
        Notifier tileAcquisitionOrganizer = this.tileAcquisitionOrganizer;
        LinkedHashSet<TileIdentifierAndVariant> acquiredTileIds = routeOverviewViewTileIdsReference.get();
        Intrinsics.checkExpressionValueIsNotNull(acquiredTileIds, "routeOverviewViewTileIds.get()");
        ((TileAcquisitionOrganizer) tileAcquisitionOrganizer).setRouteOverviewTileIds(acquiredTileIds);
    }

    public final synchronized void cacheTilesComprisingRouteOverviewViewBounds() {
        Bounds routeBounds = this.getRouteBounds();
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
