/*
 * Sends a variant string and a type that may be null in a ProfileStatsRequest packet, and expects
 * a UserStatsResponse.
 */
package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.ProfileStatsRequest;
import game.response.messages.UserStatsResponse;

public class VariantTypeRequest extends ApiRequest<UserStatsResponse> {
  /**
   * This is stored only on the object and is never written into the packet.
   */
  public final int retryCount;

  public VariantTypeRequest(String variant, Integer type, int retryCount) {
    super(createPacket(variant, type), UserStatsResponse.class);
    this.retryCount = retryCount;
  }

  private static Packet createPacket(String variant, Integer type) {
    Packet p = new ProfileStatsRequest();

    JsonObject attrs = p.getDefaultAttribute();
    attrs.put("variant", variant);
    attrs.put("type", type);
    return p;
  }
}
