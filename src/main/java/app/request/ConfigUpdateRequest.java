/*
 * Wraps an IdentifierRequest built from a client configuration and an optional email address, and
 * expects an EulaResponse reply.
 */
package app.request;

import app.model2.ClientConfig;
import app.server.request.IdentifierRequest;
import game.response.messages.EulaResponse;

public class ConfigUpdateRequest extends WrappedRequest<EulaResponse> {
  /**
   * This works the same as the two-argument form, but passes a null email.
   */
  public ConfigUpdateRequest(ClientConfig clientConfig) {
    super(new IdentifierRequest(clientConfig, null), EulaResponse.class, null);
  }

  public ConfigUpdateRequest(ClientConfig clientConfig, String email) {
    super(new IdentifierRequest(clientConfig, email), EulaResponse.class, null);
  }
}
