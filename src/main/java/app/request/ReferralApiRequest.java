package app.request;

import app.server.request.ReferralRequest;
import game.response.messages.ReferralResponse;

/**
 * Sends a new ReferralRequest and parses a ReferralResponse reply.
 */
public class ReferralApiRequest extends ApiRequest<ReferralResponse> {
    public ReferralApiRequest() {
        super(new ReferralRequest(), ReferralResponse.class);
    }
}
