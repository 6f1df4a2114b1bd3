/*
 * Keeps the route position state for a map overlay: updatePosition records the current route and
 * alternatives while lastPosition keeps the most recent non-null route. findMinimum returns the
 * smallest section value in a map, and the remaining fields are plain references held for the
 * overlay.
 */
package app.guidance.alerts;

import app.map.listeners.MapOverlay;
import app.map.listeners.MapStateListener;
import app.manager.AlternativeRoute;
import app.manager.RouteAlternatives;
import app.manager.RouteSection;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.TileConsumer;
import app.render.MapCamera;
import app.render.RouteResult;
import app.ui.balloon.contract.Lockable;

import java.util.Map;

public class RouteTracker2 implements MapOverlay {
    public final RouteController executor;

    public final MapStateListener settings;
    public final RouteResult clock;

    public TileConsumer snapper;
    public MapCamera queue;
    public Lockable matcher;

    public RouteSection lastPosition;
    public RouteSection currentPosition;
    public RouteAlternatives currentState;

    public RouteTracker2(final RouteController executor, final RouteResult clock, final MapStateListener settings) {
        this.executor = executor;
        this.clock = clock;
        this.settings = settings;
    }

    /**
     * Accepts a null route, which clears currentPosition but leaves lastPosition untouched.
     */
    public void updatePosition(AlternativeRoute state, RouteAlternatives proposal) {
        if (state != null) {
            this.lastPosition = state;
        }
        this.currentPosition = state;
        this.currentState = proposal;
    }

    /**
     * An empty map yields Double.MAX_VALUE; a null value throws NullPointerException when it is
     * unboxed for the comparison.
     */
    public static double findMinimum(Map<RouteSection, Double> newSections) {
        double min = Double.MAX_VALUE;
        for (Map.Entry<RouteSection, Double> section : newSections.entrySet()) {
            Double sectionProjection = section.getValue();
            if (sectionProjection < min) {
                min = sectionProjection;
            }
        }
        return min;
    }
}
