/*
 * Empty marker type; ConnectivityMonitor implements it and hands itself to observers as the event.
 */
package app.connectivity;

public interface ConnectivityEvent {
}
