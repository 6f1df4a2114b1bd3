/*
 * A planner item wrapping one RouteActionRequest, held as a final reference.
 */
package app.routes.actions;

import app.ui2.AbstractPlannerItem;

public class RouteActionState extends AbstractPlannerItem {
    public final RouteActionRequest request;

    public RouteActionState(RouteActionRequest request) {
        super();
        this.request = request;
    }
}
