/*
 * A planner tab object that binds one RouteRepresentation to a RouteActionController; both
 * references are final and set at construction.
 */
package app.routes.actions;

import com.welrira.services.map.RouteRepresentation;

import app.ui2.BasePlannerTab;

public class RouteActionRequest extends BasePlannerTab {
    public final RouteActionController controller;
    public final RouteRepresentation representation;
    
    public RouteActionRequest(RouteActionController controller, RouteRepresentation representation) {
        super();
        this.controller = controller;
        this.representation = representation;
    }
}
