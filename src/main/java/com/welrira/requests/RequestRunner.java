package com.welrira.requests;

import android.support.v4.app.FragmentManager;

import app.job.JobExecutor;
import app.job.JobListener;
import app.job.JobTarget;
import app.request.CancelableTask;

/**
 * Runs the older screens' requests on the activity's job executor. A wait dialog is shown in the
 * given fragment manager while a request runs.
 */
public final class RequestRunner {

    private final JobExecutor executor;

    public RequestRunner(final JobExecutor executor) {
        this.executor = executor;
    }

    public <V, T extends CancelableTask<V>> boolean execute(final JobListener<V, T> listener, final T request, final FragmentManager fragmentManager) {
        return this.executor.executeWithDialog(listener, request, target(fragmentManager));
    }

    public <V, T extends CancelableTask<V>> boolean executeWithProgress(final JobListener<V, T> listener, final T request, final int messageId, final FragmentManager fragmentManager) {
        return this.executor.executeWithDialogMessage(listener, request, this.executor.context.getString(messageId), target(fragmentManager));
    }

    private static JobTarget target(final FragmentManager fragmentManager) {
        return new JobTarget() {
            @Override
            public boolean isAttached() {
                return !fragmentManager.isDestroyed();
            }

            @Override
            public FragmentManager getSupportFragmentManager() {
                return fragmentManager;
            }
        };
    }
}
