/*
 * Listener type TripPlanner keeps, plus the sources a waypoint add may come from.
 */
package app.planner.ui;

public interface PlannerEvents {

    enum WaypointAddSource {
        WAYPOINT_ADDED_FROM_ANOTHER_ACTIVITY,
        WAYPOINT_ADDED_FROM_COORDINATES_DIALOG,
        WAYPOINT_ADDED_FROM_VOICE_RECOGNITION,
        DEFAULT
    }
}
