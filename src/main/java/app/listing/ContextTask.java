package app.listing;

import app.error.ResourceError;
import app.job.JobListener;
import app.request.CancelableTask;
import app.network.session.NetworkErrorPresenter;

/**
 * A job listener tied to a screen: results reach onSuccess, errors onFailed (which shows the error
 * as a toast unless a subclass handles it) and cancels onCancelled. While the screen is finishing
 * nothing is passed on.
 */
public abstract class ContextTask<V, T extends CancelableTask<V>> implements JobListener<V, T> {

    public final BaseActivity activity;
    /**
     * Where the error toast appears: true puts it above the screen's content.
     */
    public final boolean toastAbove;

    public ContextTask(BaseActivity activity, boolean toastAbove) {
        this.activity = activity;
        this.toastAbove = toastAbove;
    }

    @Override
    public void onResult(T task, V result) {
        if (!activity.isFinishing()) {
            onSuccess(task, result);
        }
    }

    @Override
    public void onError(T task, ResourceError error) {
        if (!activity.isFinishing()) {
            onFailed(task, error);
        }
    }

    @Override
    public void onCanceled(T task) {
        if (!activity.isFinishing()) {
            onCancelled(task);
        }
    }

    public void onSuccess(T task, V result) {
    }

    public void onFailed(T task, ResourceError error) {
        NetworkErrorPresenter.showToast(error, activity, toastAbove);
    }

    public void onCancelled(T task) {
    }
}
