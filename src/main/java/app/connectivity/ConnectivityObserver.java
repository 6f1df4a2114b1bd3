/*
 * Callback for connectivity changes; the event passed is the ConnectivityMonitor itself.
 */
package app.connectivity;

public interface ConnectivityObserver {

    void onChanged(ConnectivityEvent event);
}
