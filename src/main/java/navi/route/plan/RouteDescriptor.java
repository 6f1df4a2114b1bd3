/*
 * Immutable holder of the chosen route, its alternatives and their RouteSlices. Both segment
 * methods delegate to findSliceContaining, and the default one passes a null point.
 */
package navi.route.plan;

import app.geo2.Coordinate;
import g.a.tf.model.Bounds;
import app.manager.AlternativeRoute;
import app.manager.RouteSlices;
import java.util.List;
import navi.route.callbacks.RouteMarker;

public final class RouteDescriptor implements RouteMarker {

    public final AlternativeRoute route;
    public final List<AlternativeRoute> routes;
    public final RouteSlices plan;

    public RouteDescriptor(AlternativeRoute current, List<AlternativeRoute> route, RouteSlices slices) {
        this.route = current;
        this.routes = route;
        this.plan = slices;
    }

    public Bounds createDefaultSegment() {
        // What a null point selects is decided by RouteSlices, not here.
        return plan.findSliceContaining(null);
    }

    public Bounds createSegment(final Coordinate point) {
        return plan.findSliceContaining(point);
    }
}
