/*
 * Marker interface with no members; RoutePlanner implements it.
 */
package app.data;

public interface PlannerMarker {
}
