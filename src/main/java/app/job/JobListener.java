package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;

/**
 * Listens for job results.
 *
 * @param <V>, the return type of job result.
 * @param <T>, the task type.
 */
public interface JobListener<V, T extends CancelableTask<V>> {

    /**
     * Called when the job has finished with an error.
     */
    void onError(T t, ResourceError error);

    /**
     * Called when the job finishes with a result.
     */
    void onResult(T t, V result);

    /**
     * Called when the job has been canceled.
     */
    void onCanceled(final T t);
}
