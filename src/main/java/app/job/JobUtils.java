package app.job;

import app.request.CancelableTask;

/**
 * Common utils for use with the job runners.
 *
 */
public final class JobUtils {

    /**
     * The body is empty, so calling this delivers nothing to the listener.
     */
    public static void dispatchResult(JobListener listener, CancelableTask task, Object result) {
    }

}
