package app.request;

import app.server.request.ReferralRequest;
import game.response.messages.PromptResponse;

/**
 * Sends a new ReferralRequest and parses a PromptResponse reply.
 */
public class ReferralApiRequest extends ApiRequest<PromptResponse> {
    public ReferralApiRequest() {
        super(new ReferralRequest(), PromptResponse.class);
    }
}
