package app.map.panel;

import app.model2.AlertType;
import app.model2.LocationList;

/**
 * Pairs route data with waypoint data; oppositeLane starts out null.
 */
public class RouteDataPair {

    public final AlertType routeData;
    public final LocationList waypointData;
    public Boolean oppositeLane;

    public RouteDataPair(AlertType routeData, LocationList waypointData) {
        this.routeData = routeData;
        this.waypointData = waypointData;
    }
}
