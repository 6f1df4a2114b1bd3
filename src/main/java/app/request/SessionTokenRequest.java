/*
 * Builds an AvatarRequest packet with token type 2 in its values map and passes it to
 * SimpleRequest.
 */
package app.request;

import app.net.transport.Packet;
import app.server.request.AvatarRequest;

public final class SessionTokenRequest extends SimpleRequest {
  public SessionTokenRequest() {
    super(createPacket());
  }

  private static Packet createPacket() {
    AvatarRequest packet = new AvatarRequest();
    packet.getDefaultAttribute().values.put("token.type", 2);
    return packet;
  }
}
