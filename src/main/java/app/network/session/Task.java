/*
 * Joins TaskMarker with Runnable, so every implementation must supply run().
 */
package app.network.session;

public interface Task
        extends TaskMarker, Runnable {
}
