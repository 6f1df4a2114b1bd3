/*
 * Sends an email address, and optionally a marketing consent flag, in a ReferenceRequest packet
 * and expects a MsgResponse.
 */
package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.ReferenceRequest;
import game.response.messages.MsgResponse;

public class EmailConsentRequest extends ApiRequest<MsgResponse> {
  public EmailConsentRequest(String email, Boolean newsletterConsent) {
    super(createPacket(email, newsletterConsent), MsgResponse.class);
  }

  private static Packet createPacket(String email, Boolean newsletterConsent) {
    Packet p = new ReferenceRequest();

    JsonObject attrs = p.getDefaultAttribute();
    attrs.put("email", email);
    // A null consent leaves "mktg.consent" out of the packet entirely, so no value is sent rather
    // than false. A given flag is written straight into the values map.
    if (newsletterConsent != null) {
      attrs.values.put("mktg.consent", newsletterConsent);
    }

    return p;
  }
}
