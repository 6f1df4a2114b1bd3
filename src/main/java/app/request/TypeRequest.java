package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.AlertsRequest;
import game.response.messages.ThanksResponse;

/**
 * Asks for the statistics details of one type; the answer lists the thanks received.
 */
public class TypeRequest extends ApiRequest<ThanksResponse> {
  /**
   * Kept on the object so the answer can be matched to the details type asked for.
   */
  public final Integer type;

  public TypeRequest(Integer type) {
    super(createPacket(type), ThanksResponse.class);
    this.type = type;
  }

  private static Packet createPacket(Integer type) {
    Packet p = new AlertsRequest();

    JsonObject attrs = p.getDefaultAttribute();
    // type is boxed, so a null type leaves the attribute out.
    attrs.put("type", type);
    return p;
  }
}
