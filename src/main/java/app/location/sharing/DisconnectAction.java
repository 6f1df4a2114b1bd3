/*
 * Deferred block for a cancelled job. It detaches the job from its ResultReceiver through
 * disconnectJob, then dismisses the please-wait dialog of the receiver's handler.
 */
package app.location.sharing;

import app.request.SimpleRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisconnectAction extends Lambda implements Function0 {
    public final ResultReceiver owner;
    public final SimpleRequest job;

    @Override
    public Object invoke() {
        ResultReceiver.disconnectJob(this.owner, this.job);
        AbstractEncodingTokenHandler.handleJobCancelled(this.owner.handler);
        return Unit.INSTANCE;
    }

    public DisconnectAction(ResultReceiver resultReceiver, SimpleRequest simpleRequest) {
        super(0);
        this.owner = resultReceiver;
        this.job = simpleRequest;
    }
}
