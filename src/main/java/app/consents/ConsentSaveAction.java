/*
 * Zero-argument callback that submits a captured consents request through
 * ConsentsManager.sendRequest and then dismisses the wait dialog if the helper still has an
 * activity.
 */
package app.consents;

import app.request.ConsentsRequest;
import app.listing.BaseActivity;
import app.job.JobDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ConsentSaveAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ConsentsRequest request;
    public final ConsentsManager manager;

    public ConsentSaveAction(ConsentsManager consentsManager, ConsentsRequest consentsRequest) {
        super(0);
        this.manager = consentsManager;
        this.request = consentsRequest;
    }

    @Override
    public Object invoke() {
        ConsentsManager.sendRequest(this.manager, this.request);
        BaseActivity activity = this.manager.helper.activity;
        // With no attached activity the dismissal is skipped, not queued.
        if (activity != null) {
            JobDialog.sendDismiss(activity);
        }
        return Unit.INSTANCE;
    }
}
