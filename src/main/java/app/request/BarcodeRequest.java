package app.request;

import app.json.JsonObject;
import app.model2.Checksum;
import app.net.transport.Packet;
import app.server.request.GeoRequest;
import game.response.messages.Response131170;

/**
 * Asks for the insurer's stats pages of the variant (card, trips, summary, help and colour legend).
 * The hash of the bar code held now lets the server leave out an unchanged bar code; the width is
 * the bar code image's width in pixels.
 */
public class BarcodeRequest extends ApiRequest<Response131170> {
  public BarcodeRequest(String variant, Checksum barCodeHash, int barCodeWidth) {
    super(createPacket(variant, barCodeHash, barCodeWidth), Response131170.class);
  }

  private static Packet createPacket(String variant, Checksum barCodeHash, int barCodeWidth) {
    Packet p = new GeoRequest();
    JsonObject attrs = p.getDefaultAttribute();
    attrs.put("variant", variant);
    attrs.putObject("bar.code.hash", barCodeHash);
    attrs.put("bar.code.width", Integer.valueOf(barCodeWidth));
    return p;
  }
}
