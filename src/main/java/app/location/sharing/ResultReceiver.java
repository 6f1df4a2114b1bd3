package app.location.sharing;

import android.content.Context;

import app.error.ResourceError;
import app.listing.ResultCallback;
import app.request.SimpleRequest;
import game.response.messages.MessageResponse;

/**
 * Receives the outcome of a token handler's request and hands it to the handler once an activity
 * is attached: the response to onTokenEncoded, a failure to handleJobException.
 */
public final class ResultReceiver<V extends SimpleRequest> extends ResultCallback<MessageResponse, V> {
    @SuppressWarnings("rawtypes")
    public final AbstractEncodingTokenHandler handler;
    /**
     * Where the error toast appears: true puts it above the screen's content.
     */
    public boolean silent;

    @SuppressWarnings("rawtypes")
    public ResultReceiver(AbstractEncodingTokenHandler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void onResult(V task, MessageResponse result) {
        handler.safe(new TokenShareAction(this, result));
    }

    @Override
    public void onError(V task, ResourceError error) {
        handler.safe(new JobFailureAction(this, task, error));
    }

    @Override
    public void onCanceled(V task) {
        AbstractEncodingTokenHandler.handleJobCancelled(handler);
    }
}
