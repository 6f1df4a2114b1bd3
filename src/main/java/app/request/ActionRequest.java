/*
 * Request wrapper that sends a newly built TrackingRequest packet, expects an EulaResult reply and
 * records which Action value the caller chose.
 */
package app.request;

import app.server.request.TrackingRequest;
import game.response.messages.EulaResult;

public class ActionRequest extends WrappedRequest<EulaResult> {
  public final Action action;

  public ActionRequest(Action action) {
    super(new TrackingRequest(), EulaResult.class, null);
    this.action = action;
  }

  public enum Action {
    GET,
    SHOW
  }
}
