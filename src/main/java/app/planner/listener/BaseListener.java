/*
 * Marker interface for listeners; it declares no methods.
 */
package app.planner.listener;

public interface BaseListener {
}
