package app.guidance.alerts;

import app.manager.AlternativeRoute;
import app.model2.NavigationCue;
import app.model2.Waypoint;

public class RouteStep {
    public final AlternativeRoute route;
    public final int index;
    public final NavigationCue segment;
    public final double distance;

    public RouteStep(AlternativeRoute route, int i, NavigationCue next, double space) {
        this.route = route;
        index = i;
        segment = next;
        distance = space;
    }

    /**
     * True only when this is the route's last step index and its cue data is a Waypoint; a last
     * step with other data is not final. A step's index is that of the road section before its
     * cue, so the last step is the route's last section.
     */
    public boolean isFinalStep() {
        return index == route.routeDefinition.getLastPointIndex() - 1
                && segment.data instanceof Waypoint;
    }

    @Override
    public String toString() {
        return "NE: " + (segment) + " - " + distance + " - " + index + " - " + route;
    }
}
