/*
 * Forwards every JobListener callback unchanged to the wrapped listener; subclasses such as
 * HandlerJobListener override a callback and call super to reach it.
 */
package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;

public class JobListenerWrapper<V, T extends CancelableTask<V>> implements JobListener<V, T> {

    public JobListenerWrapper(JobListener<V, T> wrapped) {
        this.wrapped = wrapped;
    }

    public final JobListener<V, T> wrapped;

    @Override
    public void onError(T task, ResourceError e) {
        wrapped.onError(task, e);
    }

    @Override
    public void onResult(T task, V result) {
        wrapped.onResult(task, result);
    }

    @Override
    public void onCanceled(T task) {
        wrapped.onCanceled(task);
    }

}
