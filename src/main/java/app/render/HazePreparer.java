/*
 * Coordinates haze billboards for route labels. The constructor wires label builders, a
 * positioner, a filter and an error reporter, and registers this object as the overlay's matcher.
 * Rendered hazes arrive through setRenderedHazes, which frees the GPU buffers of the list it
 * replaces; reset frees that list and empties it. selectHazeAt turns a tap into a route choice: it
 * hit-tests laid-out haze rectangles against the candidate sections, falls back to their distances
 * from the tap, and then either notifies listeners or selects an alternative.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import app.crash.ReporterProvider;
import g.a.tf.model.binary.Extent;
import app.guidance.alerts.RouteTracker;
import app.guidance.alerts.RouteTracker2;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;
import app.manager.RouteAlternatives;
import app.manager.RouteSection;
import app.map.listeners.MapOverlay;
import app.map.render.MapRenderBuffer;
import app.map.tiles.request.QueryExecutor;
import app.map.tiles.request.RequestMode;
import app.model2.HashWrapper;
import app.ui.balloon.contract.Anchorable;
import app.ui.balloon.contract.Handler2;
import app.ui.balloon.contract.Hideable;
import app.ui.balloon.contract.Lockable;
import app.ui.balloon.contract.Placeable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Rotatable;
import app.ui.balloon.contract.Switchable;
import app.ui.balloon.contract.Tintable;
import app.ui.balloon.contract.Visual;
import app.util.NamedThreadFactory;
import app.util.PinpointCalculator;
import app.util.RandomRange;
import app.util.RectGeometry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HazePreparer implements Lockable {

    /**
     * Single worker thread named for haze preparation; because there is only one thread, submitted
     * jobs run one at a time in submission order.
     */
    public final ExecutorService executor;

    public final Tintable routeProvider;
    public List<RouteSection> routeList;
    public final LabelBuilder resourcesWrapper;
    public final RouteLabelBuilder sizeProvider;
    public final Anchorable cacheSource;

    public MapRenderBuffer renderBuffer;

    public final Switchable renderer;

    public final QueryExecutor resourceBinder;
    public final Rotatable cacheBinder;

    /**
     * Camera handed to the label layout in selectHazeAt when it measures haze rectangles.
     */
    public MapCamera currentRoute;
    public HashWrapper lastHash = null;

    public RouteSection selectedRoute;
    public final PinLayouter routeSource;

    /**
     * Cleared by every setRenderedHazes call, including the one a failed preparation makes with
     * null.
     */
    public boolean pending;
    public boolean mapVisible;
    public boolean visibilityChanged;
    public boolean initialized = true;
    public long lastEventTime;

    public final ClientEventLoggerApi eventLogger;
    /**
     * Size of the last accepted rendered list; a change in size is logged once and then stored
     * here.
     */
    public int renderedCount = 0;

    public HazePreparer(Hideable hideable,
                        Visual cameraPauseHandler,
                        Handler2 handler2,
                        Resources resources,
                        MapOverlay mapOverlay,
                        Tintable routeProvider,
                        QueryExecutor resourceBinder,
                        ReporterProvider reporterProvider,
                        ClientEventLoggerApi eventLogger,
                        MapRenderBuffer renderBuffer) {
        this.renderBuffer = renderBuffer;
        executor = Executors.newSingleThreadExecutor(NamedThreadFactory.create("HazesPreparer", 1));

        resourcesWrapper = new LabelBuilder(resources);
        sizeProvider = new RouteLabelBuilder(resourcesWrapper, resources);
        cacheSource = new FrameMeshBuilder(resourcesWrapper);

        // The pinpoint calculator is shared by the positioner and the layouter, and the
        // intersector by the positioner and both visitors of the filter.
        PinpointCalculator pinpointCalc = new PinpointCalculator(new RandomRange());
        SegmentIndex segmentIndex = new SegmentIndex();
        QueryIntersector intersector = new QueryIntersector(new Vector2Math(), new ClampMath(), new DistanceAdapter());
        HazePositioner positioner = new HazePositioner(intersector, segmentIndex, handler2, pinpointCalc);
        this.eventLogger = eventLogger;
        routeSource = new PinLayouter(positioner, hideable, cameraPauseHandler, pinpointCalc);
        renderer = new HazeFilter(new RectGeometry(),
                routeProvider,
                new BoundsVisitor(intersector),
                new TreeQueryVisitor(intersector, new Extent.PointFactory()));
        ((RouteTracker2)mapOverlay).matcher = this;
        this.routeProvider = routeProvider;
        this.resourceBinder = resourceBinder;
        cacheBinder = new HazeErrorReporter(reporterProvider);
    }

    /**
     * Buffers are freed before the list is cleared, because once the list is cleared their owners
     * can no longer be reached.
     */
    public void reset() {
        releaseRenderables();
        renderedHazes.clear();
    }

    public void releaseRenderables() {
        // The raw cast needs every element to be a VertexBatchRenderer; any other Placeable fails
        // with ClassCastException here.
        for (VertexBatchRenderer d : (List<VertexBatchRenderer>) (List) renderedHazes) {
            d.bufferB.delete();
            d.bufferA.delete();
        }
    }

    public List<Placeable> renderedHazes = new ArrayList<>();

    public void setRenderedHazes(List<Placeable> renderedHazes) {
        if (renderedHazes != null) {
            // A change from 3 to 5 billboards logs 3 -> 5 once and stores 5; later lists that also
            // hold 5 log nothing.
            if (renderedCount != renderedHazes.size()) {
                ((ClientEventLogger) eventLogger).logToServer(LogCategory2.LIVE_TRIPS, "--haze--", "number of rendered ready haze billboards changed: %s -> %s", new Object[]{this.renderedCount, renderedHazes.size()});
                renderedCount = renderedHazes.size();
            }
            // Frees the old list before the swap; doing it afterwards would free the buffers just
            // received.
            releaseRenderables();
            this.renderedHazes = renderedHazes;
        }
        pending = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // True only when this call flips the state, so a repeated call with the same value resets
        // it to false.
        visibilityChanged = enabled != mapVisible;
        mapVisible = enabled;
        renderer.setEnabled(enabled);
    }

    /**
     * Latest positioned hazes, swapped in by the preparer task through the render buffer's queue.
     */
    public List<Renderable> preparedHazes = new ArrayList<>();

    /**
     * Resolves a tap at point into a route selection; the layout runs on the calling thread and
     * the matching is posted to the main looper.
     */
    public void selectHazeAt(MapOverlay mapOverlay, Point point) {
        List<Renderable> renderables = new ArrayList<>();
        Map<HashWrapper, Rect> rectMap = new HashMap<>();

        // Hazes lacking a pinpoint or a variant are left out of the layout.
        for (Renderable renderable : preparedHazes) {
            HazeInstance instance = (HazeInstance) renderable;
            if (instance.pinpoint != null && instance.variant != null) {
                renderables.add(renderable);
            }
        }
        // Rectangles are keyed by the haze style's config key, which is the same kind of key as a
        // section's routeToken, so the hit test can look sections up directly.
        for (Map.Entry<Renderable, Rect> entry : ((LabelLayout) this.routeProvider).layout(renderables, this.currentRoute).entrySet()) {
            rectMap.put(((HazeInstance) entry.getKey()).routeInfo.config, entry.getValue());
        }

        // Everything below reads and updates the tracker's route state on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            RouteTracker2 routeTracker = (RouteTracker2) mapOverlay;
            RequestMode requestMode = routeTracker.executor.getCache();

            RouteSection section = null;
            // Defaults the last selection to the first base route, when a state with a non-empty
            // baseRoutes list exists.
            if (routeTracker.lastPosition == null && routeTracker.currentState != null
                    && !routeTracker.currentState.baseRoutes.isEmpty()) {
                routeTracker.lastPosition = routeTracker.currentState.baseRoutes.get(0);
            }
            Map<HashWrapper, RouteSection> sectionMap = new HashMap<>();

            RouteAlternatives alternatives = routeTracker.currentState;
            // With alternatives present, the map holds one base route (or the current position
            // when there are none) plus every alternative. Otherwise it holds all base routes.
            // Entries are keyed by routeToken, so a later section with the same key replaces an
            // earlier one.
            if (alternatives != null) {
                if (!alternatives.alternativeRoutes.isEmpty()) {
                    if (!routeTracker.currentState.baseRoutes.isEmpty()) {
                        RouteSection first = routeTracker.currentState.baseRoutes.get(0);
                        sectionMap.put(first.routeToken, first);
                    } else {
                        RouteSection position = routeTracker.currentPosition;
                        sectionMap.put(position.routeToken, position);
                    }
                    for (RouteSection alternativeSection : routeTracker.currentState.alternativeRoutes) {
                        sectionMap.put(alternativeSection.routeToken, alternativeSection);
                    }
                } else {
                    for (RouteSection baseSection : routeTracker.currentState.baseRoutes) {
                        sectionMap.put(baseSection.routeToken, baseSection);
                    }
                }
            }
            // Built from the tracker's queue; it serves both the distance probes and the size of
            // the tap threshold.
            MapCamera camera = new MapCamera(routeTracker.queue);
            HashWrapper hitKey = null;
            for (Map.Entry<HashWrapper, RouteSection> sectionEntry : sectionMap.entrySet()) {
                RouteSection candidate = sectionEntry.getValue();
                // The first section whose haze rectangle contains the tap wins; when rectangles
                // overlap, the HashMap's iteration order decides which one that is.
                if (rectMap.containsKey(candidate.routeToken) && rectMap.get(candidate.routeToken).contains(point.x, point.y)) {
                    hitKey = candidate.routeToken;
                    break;
                }
            }
            // No rectangle was hit, so fall back to each section's distance from the tap.
            if (hitKey == null) {
                Map<RouteSection, Double> distanceMap = new HashMap<>();

                for (Map.Entry<HashWrapper, RouteSection> sectionEntry : sectionMap.entrySet()) {
                    RouteSection candidate = sectionEntry.getValue();
                    // One shared result object is reset before each probe, and its distance is
                    // copied out right afterwards, before the next probe overwrites it.
                    RouteResult probe = routeTracker.clock;
                    probe.camera = camera;
                    probe.point = point;
                    probe.bestDistance = Double.MAX_VALUE;
                    probe.nearest = null;
                    probe.distance = Double.NaN;
                    candidate.renderer.locationSource.finish(probe);
                    distanceMap.put(candidate, routeTracker.clock.distance);
                }
                Map<RouteSection, Double> candidateMap = new HashMap<>();
                Iterator<Map.Entry<RouteSection, Double>> distanceIterator = distanceMap.entrySet().iterator();
                while (true) {
                    if (!distanceIterator.hasNext()) {
                        break;
                    }
                    Map.Entry<RouteSection, Double> distanceEntry = distanceIterator.next();
                    RouteSection candidate = distanceEntry.getKey();
                    Double distance = distanceEntry.getValue();
                    // Sections whose probe left the distance at NaN are skipped.
                    if (Double.isNaN(distance)) {
                        continue;
                    }
                    // A distance within 0.5 of the current minimum joins the set, and a clearly
                    // smaller one replaces the set. With the set at {10}, 10.3 joins, 12 is
                    // ignored and 9 empties it to {9}.
                    Double minDistance = RouteTracker2.findMinimum(candidateMap);
                    Double diff = Math.abs(distance - minDistance);
                    boolean closeEnough = diff < 0.5D;
                    if (closeEnough) {
                        candidateMap.put(candidate, distance);
                    } else if (distance < minDistance) {
                        candidateMap.clear();
                        candidateMap.put(candidate, distance);
                    }
                }

                // Selection goes ahead only when there are candidates, the minimum is no farther
                // than a tenth of the smaller view side (108 on a 1080 by 1920 view), and the
                // current selection is not among them.
                if (!(candidateMap.isEmpty()
                        || RouteTracker2.findMinimum(candidateMap) > (int) (Math.min(camera.getViewWidth(), camera.getViewHeight()) * 0.1f)
                        || candidateMap.containsKey(routeTracker.lastPosition))
                ) {
                    // Double.MIN_VALUE is the smallest positive double, not the most negative one;
                    // the section == null test is what makes the first locked candidate the
                    // starting choice.
                    double maxLock = Double.MIN_VALUE;
                    for (Map.Entry<RouteSection, Double> candidateEntry : candidateMap.entrySet()) {
                        RouteSection candidate = candidateEntry.getKey();
                        // An unlocked candidate is taken at once, so which unlocked one wins
                        // depends on the HashMap's order.
                        boolean condition = candidate.getInfo().lock == null;
                        if (condition) {
                            hitKey = candidate.routeToken;
                            break;
                        }
                        double lockValue = candidate.getInfo().lock.priority;
                        if (section == null || lockValue > maxLock) {
                            section = candidate;
                            maxLock = lockValue;
                        }
                    }
                    if (hitKey == null) {
                        // every candidate is locked: take the one with the highest lock priority
                        hitKey = section.routeToken;
                    }
                }
            }
            // The hit becomes the tracker's last selection. Route mode then notifies listeners
            // with the section, and alternatives mode selects it by token; other modes stop there.
            if (hitKey != null) {
                routeTracker.lastPosition = sectionMap.get(hitKey);
                if (requestMode == RequestMode.ROUTE) {
                    ((RouteTracker) routeTracker.settings).notifyListeners(sectionMap.get(hitKey));
                } else if (requestMode == RequestMode.ALTERNATIVES) {
                    routeTracker.snapper.selectAlternative(hitKey);
                }
            }
        });
    }

    /**
     * Returns the selected item, or the first pending item when none is selected, followed by all
     * active items; with neither, the list is empty and active items are ignored.
     */
    public final List<RouteSection> collectRoutes(RouteRenderer routeRenderer) {
        ArrayList arrayList = new ArrayList();
        RouteSection routeSection = routeRenderer.selectedItem;
        if (routeSection == null) {
            if (routeRenderer.pendingItems != null && routeRenderer.pendingItems.size() >= 1) {
                routeSection = routeRenderer.pendingItems.get(0);
            }
        }
        if (routeSection != null) {
            arrayList.add(routeSection);
            if (routeRenderer.activeItems != null) {
                arrayList.addAll(routeRenderer.activeItems);
            }
        }
        return arrayList;
    }
}
