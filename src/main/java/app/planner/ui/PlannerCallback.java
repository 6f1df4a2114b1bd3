/*
 * Empty callback type; collectRoutePoints casts it to TripPlannerActivity.WaypointSearchCallback
 * to start searches.
 */
package app.planner.ui;

public interface PlannerCallback {
}
