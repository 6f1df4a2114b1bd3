/*
 * Picks the pair of route points starting at the user's position index from an AlternativeRoute's
 * request. It publishes them as from/to, notifying only when the two indices differ.
 */
package app.map.panel;

import app.manager.AlternativeRoute;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.util.ImmutableArrayCollection;

public class WaypointSwitchOverlay extends Observable {

    public Waypoint from;
    public Waypoint to;

    public void updateWaypoints(AlternativeRoute route) {
        final RouteRequest request = route.routeRequest;
        final Integer enRouteIndex = request.userLocationIndex;
        final ImmutableArrayCollection points = request.routePoints;
        final int limit = points.items.length - 1;
        // The index is clamped to the last point; e.g. with 4 points (limit 3), a null index gives
        // 1 to 2, while index 3 gives 3 to 3 and nothing is published.
        final int start = Math.min(enRouteIndex == null ? 1 : enRouteIndex, limit);
        final int end = Math.min(start + 1, limit);

        if (start != end) {
            from = (Waypoint) points.items[start];
            to = (Waypoint) points.items[end];
            notifyObservers();
        }
    }

}
