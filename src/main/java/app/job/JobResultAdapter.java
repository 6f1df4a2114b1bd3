/*
 * Funnels the three JobListener callbacks into two optional hooks that do nothing by default.
 */
package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;

public abstract class JobResultAdapter<V, T extends CancelableTask<V>> implements JobListener<V, T> {

    @Override
    public void onResult(T task, V result) {
        this.handleResult(task, result);
    }

    @Override
    public void onError(T task, ResourceError error) {
        this.handleError(task, error);
    }

    @Override
    public void onCanceled(T task) {
        // Cancellation arrives in handleError with a null error, so overrides must accept null to
        // tell it apart from a failure.
        this.handleError(task, null);
    }

    public void handleResult(T task, V result) {
    }

    public void handleError(T task, ResourceError error) {
    }

}
