/*
 * Declares posting a Runnable to an implementation that runs it.
 */
package app.core.service;

public interface TaskRunner {
    void post(Runnable task);
}
