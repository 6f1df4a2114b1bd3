package app.listing;

import android.content.Context;

import app.job.JobListenerAdapter;
import app.request.CancelableTask;

/**
 * A job listener made for one screen's context; a cancelled job is passed over.
 */
public abstract class ResultJobListener<V, T extends CancelableTask<V>> extends JobListenerAdapter<V, T> {
    public final Context context;

    public ResultJobListener(Context context) {
        this.context = context;
    }
}
