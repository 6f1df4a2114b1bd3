package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.PhotoRequest;
import game.response.messages.Response131169;

/**
 * Asks for the usage-based insurance stats of the variant: the recent trips, the current and the
 * previous period and the reward page.
 */
public class NonNullVariantRequest extends ApiRequest<Response131169> {
  public NonNullVariantRequest(String variant) {
    super(createPacket(variant), Response131169.class);
  }

  private static Packet createPacket(String variant) {
    Packet p = new PhotoRequest();
    JsonObject attrs = p.getDefaultAttribute();
    attrs.put("variant", variant);
    return p;
  }
}
