/*
 * Supplies listeners for finished sequential jobs and is told of each such job when it is
 * submitted.
 */
package app.job;

import app.request.CancelableTask;

public interface JobFactory {

    <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task);

    <V, T extends CancelableTask<V>> void runJob(String label, boolean showDialog, T task);
}
