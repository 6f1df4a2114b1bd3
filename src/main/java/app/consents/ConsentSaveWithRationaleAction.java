/*
 * Works like ConsentSaveAction, but passes a captured ResourceError with the request to the
 * three-argument ConsentsManager.sendRequest. It then dismisses the wait dialog when an activity
 * is attached.
 */
package app.consents;

import app.error.ResourceError;
import app.request.ConsentsRequest;
import app.listing.BaseActivity;
import app.job.JobDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ConsentSaveWithRationaleAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ResourceError error;
    public final ConsentsRequest request;
    public final ConsentsManager manager;

    public ConsentSaveWithRationaleAction(ConsentsManager consentsManager, ConsentsRequest consentsRequest, ResourceError resourceError) {
        super(0);
        this.manager = consentsManager;
        this.request = consentsRequest;
        this.error = resourceError;
    }

    @Override
    public Object invoke() {
        // The error is passed along exactly as captured, including when it is null.
        ConsentsManager.sendRequest(this.manager, this.request, this.error);
        BaseActivity activity = this.manager.helper.activity;
        // Dismissal is skipped rather than queued when no activity is attached.
        if (activity != null) {
            JobDialog.sendDismiss(activity);
        }
        return Unit.INSTANCE;
    }
}
