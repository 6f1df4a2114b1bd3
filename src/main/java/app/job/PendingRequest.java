package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;

/**
 * In JobRegistry.attach a non-null error is delivered instead of the result.
 */
public class PendingRequest<V, T extends CancelableTask<V>> {
    public final ResourceError error;
    public final JobResult<V> result;
    public final T request;

    public PendingRequest(T task, JobResult<V> resultValue, ResourceError error) {
        this.request = task;
        this.result = resultValue;
        this.error = error;
    }
}
