/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.guidance.alerts;

public interface RouteMarker {
}
