/*
 * Empty marker interface; Task extends it together with Runnable.
 */
package app.network.session;

public interface TaskMarker {
}
