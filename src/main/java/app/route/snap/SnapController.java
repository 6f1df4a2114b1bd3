/*
 * Turns each GPS fix into a snapped position, chooses which route to follow among the main route
 * and nearby alternatives, gathers the warnings that apply at that position, and posts the result
 * to route listeners on the main thread. positionUpdated drives the whole path: speed gate, base
 * snap, per-route scoring, candidate filtering by the tracker, route choice by the snapper, and
 * then warning collection. Warnings come from the engine filter in route mode, or else from a scan
 * of tile warnings around the snapped position. notifyRouteUpdate only raises a flag that resets
 * the snapper's histories on the next fix.
 */
package app.route.snap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import app.route2.OffsetSegment;
import app.backlight.BacklightManagerBase;
import app.filters.FilterSet;
import app.filters.RouteFilter;
import app.geo2.Coordinate;
import g.a.tf.model.binary.Extent;
import g.a.tf.model.binary.MapRegion;
import app.model2.CameraView;
import app.model2.LocationInfo;
import app.model2.Warning;
import app.preferences.DefaultPreferences;
import app.route.RouteEntry;
import app.guidance.alerts.GuidanceDelegate;
import app.guidance.alerts.NavigationBase;
import app.planner.listener.RouteListener;
import app.snap.api.SnapCallback;
import app.snap.api.SnapTarget;
import app.snap.api.Snappable;
import app.snap.match.SnapEngine;
import app.snap.match.SnapCandidates;
import app.snap.result.SnapBase;
import app.snap.result.SnapResult;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteSegmentProvider;
import app.map.tiles.request.RouteTileCallback;
import app.gps.GpsListener;
import app.manager.AlternativeRoute;
import navi.route.callbacks.RouteMarker;
import navi.route.plan.RouteDescriptor;
import app.tiles.TileSetProvider;
import app.tiles.TileVariantProvider;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.TileSourceTileStacksSelector;
import app.util.ImmutableArrayCollection;
import app.util.RouteFlag;
import app.util.ThrottledBoolean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class SnapController implements GpsListener, navi.route.callbacks.RouteListener {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(SnapController.class);
    public final Vector<RouteListener> listeners = new Vector<>();
    public final RouteTileCallback routeSource;
    public final FilterSet reporter;
    public final SnappedSectionFinder sectionFinder;
    public final SnapTarget snapTarget;
    public final SnapTarget flatSnapper;
    public final SnapEngine engine;
    public final Handler mainHandler;
    public final Context context;
    /**
     * updateVibration sends a backlight command only when updateIfChanged accepts the new state.
     */
    public final ThrottledBoolean alertLimiter = new ThrottledBoolean(3000L);
    public final SpeedGate speedGate;
    /**
     * Set by notifyRouteUpdate and consumed with compareAndSet in positionUpdated, so several
     * route updates between fixes cause a single history reset.
     */
    public final AtomicBoolean routeChanged = new AtomicBoolean(false);
    public final SnapBase scoring;
    public final Snappable snapper;
    public final SnapCallback history;
    /**
     * True from the moment a dispatch is posted until the posted runnable finishes;
     * positionUpdated drops fixes while it is set.
     */
    public volatile boolean notifying;
    /**
     * The latest snapped position handed to the route listeners; null before the first fix.
     */
    public volatile app.route.snap.SnapResult snapState;

    public SnapController(RouteController routeController, RouteTileCallback routeSource, Context context,
                          DefaultPreferences prefs, SpeedGate speedGate, SnapTarget snapTarget, SnapBase scoring,
                          Snappable snapper, SnapCallback history, FilterSet reporterImpl,
                          TileSourceTileStacksSelector tileImpl, PlaceFilter tileProvider) {

        // Registers with the route controller's observers.
        routeController.routeObservers.add(this);
        this.reporter = reporterImpl;

        this.scoring = scoring;
        this.snapTarget = snapTarget;
        this.flatSnapper = new FlatRouteSnapper(routeSource, tileImpl, tileProvider);
        this.engine = new SnapEngine(prefs, tileImpl, tileProvider);
        this.sectionFinder = new SnappedSectionFinder(((RouteController) routeSource).mapCore);
        this.routeSource = routeSource;
        this.context = context;
        this.snapper = snapper;
        this.history = history;
        this.mainHandler = new Handler(Looper.getMainLooper());


        this.speedGate = speedGate;
        // Built-in listener that passes each snapped result to the route flusher's onFilterChanged
        // whenever a main route is present. It is a new instance, so the contains check cannot
        // match it here.
        RouteListener elseBlock = new RouteListener() {
            @Override
            public void onRoutesReady(app.route.snap.SnapResult sp, AlternativeRoute mainRoute, Collection<RouteEntry> entries) {
                if (mainRoute != null)
                    ((RouteSegmentProvider) ((RouteController) SnapController.this.routeSource).routeFlusher).onFilterChanged(sp);
            }

            @Override
            public void onClear() {

            }
        };
        if (!listeners.contains(elseBlock)) {
            listeners.addElement(elseBlock);
        }
    }

    public void addListener(RouteListener listener) {
        // The contains check keeps the same listener from being added and notified twice.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeListener(RouteListener listener) {
        listeners.remove(listener);
    }

    public void removeUiListeners() {
        // Matches are collected first and removed afterwards, because removing from the Vector
        // while iterating it would throw ConcurrentModificationException.
        List<NavigationBase> toRemove = new ArrayList<>();
        for (RouteListener listener : listeners) {
            if (listener instanceof NavigationBase) {
                toRemove.add((NavigationBase) listener);
            }
        }
        listeners.removeAll(toRemove);
    }

    @Override
    public void positionLost() {
        log.error("positionLost");
        // onClear runs on the main thread over a snapshot, so listeners may register or unregister
        // inside the callback.
        mainHandler.post(() -> {
            for (RouteListener listener : snapshotListeners()) {
                listener.onClear();
            }
        });
        // Float.MAX_VALUE is not below 50, so updateVibration takes its sendPermanentOn branch if
        // the state changed.
        updateVibration(Float.MAX_VALUE);
    }

    @Override
    public void positionUpdated(boolean forced, LocationInfo location, float fps, boolean aligned) {
        // Runs before the notifying check, so the speed gate sees every fix, including the ones
        // dropped below.
        speedGate.updateSpeed(location);
        if (notifying) {
            // Skip while the previous dispatch is still pending on the main thread
            return;
        }

        // The base snap from snapTarget; in route mode its tracker, index, data, active and
        // distance fields are overwritten below.
        final app.route.snap.SnapResult snapResult = snapTarget.snapRecord(new app.route.snap.SnapResult(), location);
        RouteController controller = (RouteController) routeSource;
        // Route scoring runs only in route mode with route info present; otherwise the base snap
        // is used unchanged.
        if ((controller.isRouteMode() ? controller.getRouteInfo() : null) != null) {
            AlternativeRoute main = ((RouteDescriptor) controller.getRouteInfo()).route;
            Pair<Object, SnapResult> mainResult = new Pair<>(main.routeToken, ((app.snap.result.RouteSnapper) scoring).snapToRoute(main, location));
            // Keyed by routeToken, so candidates that share a token keep only the last computed
            // result.
            Map<Object, SnapResult> alternativeMap = new HashMap<>();
            List<AlternativeRoute> candidates = ((CandidateRouteTracker) history).findCandidates();
            for (AlternativeRoute variant : candidates) {
                SnapResult altResult = ((app.snap.result.RouteSnapper) scoring).snapToRoute(variant, location);
                alternativeMap.put(variant.routeToken, altResult);
            }

            List<SnapResult> alternativeResults = new ArrayList<>(alternativeMap.values());
            ((CandidateRouteTracker) history).updateTargets(alternativeResults);
            // Clears the flag and empties both histories and both counters once, before
            // pickSnapTarget adds this fix's samples.
            if (routeChanged.compareAndSet(true, false)) {
                RouteSnapper routeSnapper = (RouteSnapper) snapper;
                routeSnapper.rearSamples.clear();
                routeSnapper.frontCounts.reset();
                routeSnapper.frontSamples.clear();
                routeSnapper.rearCounts.reset();
            }
            // pickSnapTarget returns a route; the loop maps it back by identity to that route's
            // SnapResult, and keeps the main result when no alternative matches.
            AlternativeRoute best = ((RouteSnapper) snapper).pickSnapTarget(mainResult.second, alternativeResults);
            SnapResult snapResult1 = mainResult.second;
            for (SnapResult snap : alternativeResults) {
                if (best == snap.route) {
                    snapResult1 = snap;
                    break;
                }
            }

            // A missing speed is treated as 0.
            float speed = location.getSpeedKmh() != null ? location.getSpeedKmh().floatValue() : 0.0F;
            // On a failed snap, tracker, index and data keep the values snapRecord wrote; active
            // and distance are copied either way.
            if (snapResult1.snappingSucceeded) {
                int idx = snapResult1.routeIndex;
                snapResult.tracker = best;
                snapResult.index = idx;
                snapResult.data = new app.route.snap.SnapResult.SnapData(location, snapResult1.snappedPosition, speed, snapResult1.direction, idx);
            }
            snapResult.active = snapResult1.wrongDirection;
            snapResult.distance = snapResult1.realDistance;
        }

        // Reset on every fix; both branches below append to this list.
        engine.candidates.clear();
        if (controller.isRouteMode()) {
            engine.filter.collectCandidates(snapResult, controller);
        } else {
            SnapCandidates matcher = engine.candidateSet;
            TileSourceTileStacksSelector tileSelector = engine.lookup;
            PlaceFilter placeFilter = engine.lookupFactory;
            matcher.route = snapResult;
            // Outside route mode, data comes straight from snapRecord, and the tile search box is
            // built around its snapped position.
            Extent extent = Extent.around(snapResult.data.snappedPosition, 2.0F);
            boolean enabled = ((TileVariantProvider) placeFilter).isSimple();
            byte detailLevel = controller.getTileLevel();
            Iterator<MapRegion> regions = ((TileSetProvider) tileSelector).getTilesInBox(extent, enabled, detailLevel).iterator();
            while (regions.hasNext()) {
                MapRegion region = regions.next();
                ImmutableArrayCollection warnings = region.getTraffic().warnings;
                int length;
                // A null warnings array counts as zero warnings.
                if (warnings != null) {
                    length = warnings.items.length;
                } else {
                    length = 0;
                }
                for (int index = 0; index < length; index++) {
                    Warning warning = region.getTraffic().warnings.items[index];
                    if (matcher.engine.isWarningEnabled(warning.typeId)) {
                        // Each warning's zone geometry is built once and cached on the matcher.
                        OffsetSegment zone = matcher.cache.get(warning);
                        if (zone == null) {
                            zone = new OffsetSegment(warning.range, warning.radius, warning.location);
                            matcher.cache.put(warning, zone);
                        }
                        Coordinate position = matcher.route.data.snappedPosition;
                        // Inside the zone's radius and, when a camera view is set, inside its sector
                        boolean inside = false;
                        // A zone with zero or negative width never counts as inside.
                        if (zone.width > 0.0F) {
                            // Both offsets are converted to planar units and compared with the
                            // width. For example, dx 30 and dy 40 give a hypot of 50, which is
                            // inside when the width is at least 50.
                            double dx = (position.getLongitude() - zone.point.getLongitude()) * zone.lonScale;
                            double dy = (position.getLatitude() - zone.point.getLatitude()) * OffsetSegment.METERS_PER_DEGREE;
                            if (Math.hypot(dx, dy) <= zone.width) {
                                CameraView view = zone.edge;
                                if (view == null) {
                                    inside = true;
                                } else {
                                    short angle = view.angle;
                                    // When the angle is strictly between 180 and 360, the sector
                                    // test is inverted, so a position counts as inside when it
                                    // falls outside the wedge.
                                    boolean reversed = 180 < angle && angle < 360;
                                    double originX = zone.normalX;
                                    double originY = zone.normalY;
                                    double startDx = zone.leftOffsetX - originX;
                                    double startDy = zone.leftOffsetY - originY;
                                    double endDx = zone.rightOffsetX - originX;
                                    double endDy = zone.rightOffsetY - originY;
                                    // The wedge's turning direction from its start edge to its end
                                    // edge; a point lies between the edges when both cross
                                    // products have that same sign.
                                    int orientation = OffsetSegment.crossSign(startDx, startDy, endDx, endDy);
                                    // Pass 0 tests the offset as it is. Pass 1 runs only when
                                    // mirror is set and negates dx and dy to test the opposite
                                    // wedge.
                                    for (int pass = 0; pass < 2; pass++) {
                                        if (pass == 0 || zone.edge.mirror) {
                                            double sign = 1 - pass * 2;
                                            double px = sign * dx - zone.normalX;
                                            double py = sign * dy - zone.normalY;
                                            boolean between = orientation == OffsetSegment.crossSign(startDx, startDy, px, py)
                                                    && orientation == OffsetSegment.crossSign(px, py, endDx, endDy);
                                            // Without reversal, inside means between the edges;
                                            // with reversal, inside means not between them.
                                            if (reversed != between) {
                                                inside = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (inside) {
                            app.route.snap.SnapResult state = matcher.route;
                            // Even inside the zone, a warning is added only when its location is
                            // within the angle of the course at the snapped position.
                            if (OffsetSegment.isWithinAngle(state.data.snappedPosition, state.getCourse(), warning.location)) {
                                SnapEngine owner = matcher.engine;
                                SnapCandidates.Candidate match = matcher.new Candidate(warning);
                                owner.candidates.add(match);
                            }
                        }
                    }
                }
            }
        }

        // A copy, so filtering and the posted dispatch keep their own list after engine.candidates
        // is cleared on the next fix.
        Collection candidates = new ArrayList<>(engine.candidates);
        ((RouteFilter) reporter).filterEntries(candidates);

        Collection croppings = sectionFinder.findSections(snapResult, candidates);

        // Set before posting; the finally block clears it even if a listener throws, so later
        // fixes are not blocked for good.
        notifying = true;
        mainHandler.post(() -> {
            try {
                RouteMarker routeMarker = null;
                if (((RouteController) routeSource).isRouteMode()) {
                    routeMarker = ((RouteController) routeSource).getRouteInfo();
                }

                // Published on the main thread before the listeners run, so they can read the same
                // state they receive.
                snapState = snapResult;
                AlternativeRoute activeRoute = snapResult.tracker;
                // When no alternative was chosen, or snapping failed, the main route from the
                // route info is reported instead.
                if (activeRoute == null && routeMarker != null) {
                    activeRoute = ((RouteDescriptor) routeMarker).route;
                }

                for (RouteListener listener : snapshotListeners()) {
                    listener.onRoutesReady(snapResult, activeRoute, candidates);
                    if (listener instanceof GuidanceDelegate) {
                        GuidanceDelegate delegate = (GuidanceDelegate) listener;
                        // No section clears the delegate's route; otherwise only the first section
                        // is passed on.
                        if (croppings.isEmpty()) {
                            delegate.source.setRoute((Warning) null);
                        } else {
                            SnappedSectionControl warning = (SnappedSectionControl) croppings.iterator().next();
                            delegate.source.update(warning);
                        }
                    }
                }
            } finally {
                notifying = false;
            }
        });
        // Uses the fix's effective accuracy; this runs even though the dispatch above is still
        // pending.
        updateVibration(location.getEffectiveAccuracy());
    }

    @Override
    public void notifyRouteUpdate(AlternativeRoute mainRoute, RouteFlag routeFlag) {
        routeChanged.set(true);
    }

    public final void updateVibration(Float accuracy) {
        // A null accuracy or one below 50 selects sendPermanentOff; for example, 20 turns it off
        // and 80 turns it on. A command is sent only when the state differs from the previous one.
        boolean gpsLost = accuracy == null || accuracy < 50f;
        if (!alertLimiter.updateIfChanged(gpsLost)) {
            return;
        }
        if (gpsLost) {
            BacklightManagerBase.sendPermanentOff(context, 32);
        } else {
            BacklightManagerBase.sendPermanentOn(context, 32);
        }
    }

    public final RouteListener[] snapshotListeners() {
        // Copies under the Vector's own lock, so the size and the contents are read consistently.
        synchronized (listeners) {
            return listeners.toArray(new RouteListener[listeners.size()]);
        }
    }


}
