/*
 * Builds a ResourceRequest packet that carries a client configuration and an email address, and
 * wraps it as a request expecting a ResponseType131143 reply with no cancel listener.
 */
package app.request;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.net.transport.Packet;
import app.server.request.ResourceRequest;
import game.response.messages.ResponseType131143;

public class ClientConfigRequest extends WrappedRequest<ResponseType131143> {
  public ClientConfigRequest(ClientConfig clientConfig, String email) {
    super(createPacket(clientConfig, email), ResponseType131143.class, null);
  }

  /**
   * This is static so it can run inside the super call before the instance exists. Both values go
   * into the packet's default attribute object under fixed keys.
   */
  private static Packet createPacket(ClientConfig clientConfig, String email) {
    ResourceRequest packet = new ResourceRequest();

    JsonObject defaultAttribute = packet.getDefaultAttribute();
    defaultAttribute.putObject("client.config", clientConfig);
    defaultAttribute.put("email", email);

    return packet;
  }
}
