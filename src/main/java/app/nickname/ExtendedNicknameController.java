/*
 * Nickname controller variant that sends NicknameRequest tasks and reads ProposalsResponse
 * results. The inherited debounced lookup calls createRequest to build the task. The callback from
 * createListener pulls the "nickname" and "proposals" values out of the response's default
 * attribute and passes them to handleResult.
 */
package app.nickname;

import com.welrira.services.context.ContextService;

import app.listing.BaseActivity;
import app.job.JobListener;
import app.request.CancelableTask;
import app.request.NetworkTask;
import app.request.NicknameRequest;
import game.response.messages.ProposalsResponse;

public class ExtendedNicknameController extends NicknameController {
    public ExtendedNicknameController(BaseActivity baseActivity, NicknameListener nicknameListener) {
        super(baseActivity, nicknameListener);
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T request) {
        return new ResponseCallback<V, T>() {
            @Override
            public void handleResponse(T request, V response) {
                // Any other request or response type is ignored, so no listener callback fires for
                // it.
                if (request instanceof NicknameRequest && response instanceof ProposalsResponse) {
                    NicknameRequest nicknameRequest = (NicknameRequest) request;
                    ProposalsResponse proposalsResponse = (ProposalsResponse) response;
                    // accountExists is always passed as true here; the "proposals" value must be
                    // stored as a String array or the cast throws.
                    handleResult((String) proposalsResponse.getDefaultAttribute().values.get("nickname"), (String[]) proposalsResponse.getDefaultAttribute().values.get("proposals"), true, nicknameRequest.nickname);
                }
            }
        };
    }

    @Override
    public NetworkTask createRequest(ContextService contextService, String proposal, String nickname) {
        return new NicknameRequest(proposal, nickname);
    }
}
