/*
 * Render task that finds which route waypoints lie under a screen point. In execute it gathers the
 * waypoints of every route section in the renderer's overlay layers and has the paint-layer
 * collector turn them into drawable items with the waypoint pin. It then unprojects the point to a
 * map coordinate and keeps the items nearest to it within a threshold derived from the camera
 * distance. The result goes to the MapGestureDetector callback, and an empty list is passed when
 * nothing is close enough.
 */
package app.map.render;

import app.util.GeoMath;
import android.graphics.Point;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.ui2.MarkerIconProvider;
import app.render.DrawableEntry;
import app.render.HazeMarker;
import app.render.MapRenderer;
import app.render.OverlayCollector;
import app.render.OverlayListener;
import app.map.draw.ActivePoint;
import app.geo2.Coordinate;
import app.manager.RouteSection;
import app.map.overlay.MapItem;
import app.map.overlay.NamedFeature;
import app.model2.Waypoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public final class WaypointSelector extends GlRenderHost.RenderTask {

    public final float screenX;
    public final float screenY;

    public final HazeMarker callback;

    public WaypointSelector(float screenX, float screenY, HazeMarker callback) {
        this.screenX = screenX;
        this.screenY = screenY;
        this.callback = callback;
    }

    @Override
    public void execute(OverlayListener renderer) {
        // Casting truncates the fraction, so 10.7 becomes pixel 10.
        Point screenPoint = new Point((int)screenX, (int)screenY);
        HazeMarker callback = this.callback;
        MapRenderer mapRenderer = (MapRenderer) renderer;

        List selectedItems = new ArrayList<>();

        OverlayCollector collector = mapRenderer.paintLayers;
        // The route waypoints, as RouteCache draws them with the waypoint pin.
        Collection<MapItem> waypoints = new ArrayList<>();
        for (RouteSection route : mapRenderer.overlayLayers.items) {
            for (Waypoint waypoint : route.getSteps()) {
                waypoints.add(new NamedFeature(waypoint));
            }
        }
        ((MarkerIconProvider) mapRenderer.resourceProvider).getWaypointPinIcon();
            List<ActivePoint> items = collector.collectItems(waypoints, DrawableKey.ofResource(R.drawable.waypoint));

            Coordinate screenCoordinate = mapRenderer.camera.unproject(screenPoint.x, screenPoint.y);
            // Scales with the camera distance, so the hit area grows as the camera zooms out.
            // Example: a distance of 3000 gives 3000 / 1000 / 6 = 0.5.
            double proximityThreshold = mapRenderer.camera.distance / 1000.0 / 6.0;
            // Starting at infinity lets the first item inside the threshold become the initial
            // best match.
            double minDistance = Double.POSITIVE_INFINITY;

            for (ActivePoint item : items) {
                Coordinate itemCoordinate = ((DrawableEntry) item).item.getLocation();
                double distance = GeoMath.distance(screenCoordinate, itemCoordinate);
                // Items outside the threshold are ignored. A strictly closer item replaces the
                // list, and one at nearly the same distance is added to it, so overlapping pins
                // are returned together.
                if(distance < proximityThreshold) {
                    if(distance < minDistance) {
                        selectedItems.clear();
                        selectedItems.add(item);
                        minDistance = distance;
                    } else if(GeoMath.nearlyEqual(distance, minDistance)) {
                        selectedItems.add(item);
                    }
                }
            }

        ((MapGestureDetector) callback).onActivePointsSelected(screenPoint, screenCoordinate, selectedItems);
    }
}
