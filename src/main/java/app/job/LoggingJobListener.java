/*
 * Logs each job outcome through SLF4J, with the task's toString in every message.
 */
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

    @Override
    public void onError(T t, ResourceError error) {
        LOG.warn("Job " + t + " exception", error);
    }

    @Override
    public void onResult(T t, V result) {
        LOG.info("Job {} finished with result {}", t, result);
    }

    @Override
    public void onCanceled(T t) {
        // Cancellation logs at error level, higher than the warn level used for failures in
        // onError.
        LOG.error("Job {} canceled", t);
    }

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(LoggingJobListener.class);

}
