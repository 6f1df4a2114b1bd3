/*
 * Collapses result, error and cancel into one onChanged call, ignoring the request and value, for
 * listeners that only need to refresh.
 */
package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;

public abstract class ResultListenerAdapter<V, T extends CancelableTask<V>> implements JobListener<V, T> {
    public ResultListenerAdapter() {
    }

    @Override
    public void onResult(T request, V resultValue) {
        this.onChanged();
    }

    public abstract void onChanged();

    @Override
    public void onError(T request, ResourceError error) {
        this.onChanged();
    }

    @Override
    public void onCanceled(T request) {
        this.onChanged();
    }
}
