/*
 * Decorates a job listener for route tasks. Each terminal callback (result, error or cancel) first
 * removes the task from the active set. It then sends a permanent-off backlight signal with the
 * value 16, and finally forwards the call to the wrapped listener. It also records a pending
 * request, but only when that request is a network task.
 */
package app.map.tiles.request;

import android.content.Context;

import app.backlight.BacklightManagerBase;
import app.error.ResourceError;
import app.job.JobListener;
import app.job.JobListenerWrapper;
import app.manager.AlternativeRoute;
import app.request.CancelableTask;
import app.request.NetworkTask;

import java.util.HashSet;
import java.util.Set;

public final class TileRequestManager extends JobListenerWrapper<AlternativeRoute, CancelableTask<AlternativeRoute>> {

    public final Context context;
    public final Set<CancelableTask<AlternativeRoute>> activeRequests;

    public CancelableTask<AlternativeRoute> pendingRequest;
    public boolean cancelled;

    public TileRequestManager(Context context, JobListener<AlternativeRoute, CancelableTask<AlternativeRoute>> wrapped) {
        super(wrapped);
        this.context = context;
        this.activeRequests = new HashSet<>();
    }

    @Override
    public void onResult(CancelableTask task, AlternativeRoute result) {
        // The task is removed before the call is forwarded, so the wrapped listener already finds
        // it gone from activeRequests.
        activeRequests.remove(task);
        BacklightManagerBase.sendPermanentOff(this.context, 16);
        wrapped.onResult(task, result);
    }

    /**
     * Requests that are not network tasks are ignored, and any earlier pending request stays in
     * place.
     */
    public void setPendingRequest(CancelableTask<AlternativeRoute> request) {
        if (request instanceof NetworkTask) {
            this.pendingRequest = request;
        }
    }

    @Override
    public void onError(CancelableTask task, ResourceError error) {
        activeRequests.remove(task);
        BacklightManagerBase.sendPermanentOff(this.context, 16);
        wrapped.onError(task, error);
    }

    @Override
    public void onCanceled(CancelableTask task) {
        activeRequests.remove(task);
        BacklightManagerBase.sendPermanentOff(this.context, 16);
        wrapped.onCanceled(task);
    }
}
