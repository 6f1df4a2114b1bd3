/*
 * Sends a variant string as the "variant" attribute of a PlannerRequest packet and expects an
 * AttributeResponse.
 */
package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.PlannerRequest;
import game.response.messages.AttributeResponse;

public class VariantRequest extends ApiRequest<AttributeResponse> {
  public VariantRequest(String variant) {
    super(createPacket(variant), AttributeResponse.class);
  }

  private static Packet createPacket(String variant) {
    Packet p = new PlannerRequest();
    JsonObject attrs = p.getDefaultAttribute();
    attrs.put("variant", variant);
    return p;
  }
}
