/*
 * Per-track snapping state: the matched road, its display names and an optional route tracker with
 * an index into its route details.
 */
package app.route.snap;

import g.a.tf.model.Area;
import app.manager.AlternativeRoute;
import app.model2.RouteDetails;

public class SnapState {

    public Area road;
    public AlternativeRoute tracker;
    public double distance;
    public boolean active;
    public int index = -1;
    public String[] roadNames;

    public RouteDetails.Detail getSegment() {
        if (tracker == null) {
            return null;
        }
        return tracker.routeDefinition.roadData.detailAt(index);
    }

    /**
     * -1, the initial index, means no segment; getSegment checks only the tracker.
     */
    public boolean hasSegment() {
        return index != -1;
    }
}
