/*
 * Sessionless request that sends an email address and a client configuration in a ChangesRequest
 * packet and expects an EmailConfigResponse.
 */
package app.request;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.net.transport.Packet;
import app.server.request.ChangesRequest;
import game.response.messages.EmailConfigResponse;

public final class EmailConfigRequest extends SessionlessRequest<EmailConfigResponse> {
  public EmailConfigRequest(String email, ClientConfig config) {
    super(createPacket(email, config), EmailConfigResponse.class, null);
  }

  private static Packet createPacket(String email, ClientConfig config) {
    ChangesRequest packet = new ChangesRequest();

    // Both arguments are required. If either is null, a NullPointerException is thrown before
    // anything is written to the packet, so the constructor never completes.
    if (email == null || config == null) {
      throw new NullPointerException();
    }

    JsonObject attrs = packet.getDefaultAttribute();
    attrs.put("email", email);
    attrs.putObject("config", config);

    return packet;
  }
}
