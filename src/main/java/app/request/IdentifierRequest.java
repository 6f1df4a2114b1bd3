package app.request;

import app.model2.ClientConfig;
import game.response.messages.EulaResponse;

/**
 * Fetches the regulation texts for the registered user. The reply carries the privacy policy as
 * JSON ("json.policy") and as plain text ("plain.text.policy") beside the EULA.
 */
public class IdentifierRequest extends WrappedRequest<EulaResponse> {
    public IdentifierRequest(ClientConfig clientConfig, String email) {
        super(new app.server.request.IdentifierRequest(clientConfig, email), EulaResponse.class, null);
    }
}
