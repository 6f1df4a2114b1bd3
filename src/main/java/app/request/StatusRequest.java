/*
 * Sends a newly built PromotionRequest packet and expects an MsisdnResponse reply.
 */
package app.request;

import app.server.request.PromotionRequest;
import game.response.messages.MsisdnResponse;

public class StatusRequest extends ApiRequest<MsisdnResponse> {
  public StatusRequest() {
    super(new PromotionRequest(), MsisdnResponse.class);
  }
}
