package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;

/**
 * Listener that logs the job status.
 *
 * @param <V>
 * @param <T>
 */
public class LoggingJobListener<V, T extends CancelableTask<V>> implements JobListener<V, T> {

    /**
     * This listener only logs and changes no job or screen state.
     */
    @Override
    public void onError(T t, ResourceError error) {
        LOG.c("Job " + t + " exception", error);
    }

    @Override
    public void onResult(T t, V result) {
        // Logs the task and the result when a job finishes.
        LOG.a("Job {} finished with result {}", t, result);
    }

    @Override
    public void onCanceled(T t) {
        LOG.d("Job {} canceled", t);
    }

    public static final w.a.b LOG = w.a.c.a(LoggingJobListener.class);

}
