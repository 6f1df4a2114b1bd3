/*
 * Deferred block run when a job fails. The owning handler gets first say through
 * handleJobException. Only when that returns false is the error shown as a toast, using the
 * receiver's context and silent flag.
 */
package app.location.sharing;

import app.error.ResourceError;
import app.listing.ResultCallback;
import app.network.session.NetworkErrorPresenter;
import app.request.SimpleRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JobFailureAction extends Lambda implements Function0 {
    public final ResultReceiver owner;
    public final SimpleRequest job;
    public final ResourceError failure;

    @Override
    public Object invoke() {
        // LocationShareHandler returns true for remote codes 6 and 70, so those codes show no
        // toast.
        if (!this.owner.handler.handleJobException(this.job, this.failure)) {
            ResultCallback resultCallback = this.owner;
            NetworkErrorPresenter.showToast(this.failure, resultCallback.context, this.owner.silent);
        }
        return Unit.INSTANCE;
    }

    public JobFailureAction(ResultReceiver resultReceiver, SimpleRequest simpleRequest, ResourceError resourceError) {
        super(0);
        this.owner = resultReceiver;
        this.job = simpleRequest;
        this.failure = resourceError;
    }
}
