/*
 * Wraps a given DriveStatsRequest, expects a LoginResponse and copies the packet's "id" attribute
 * into userId at construction.
 */
package app.request;

import app.server.request.DriveStatsRequest;
import game.response.messages.LoginResponse;

public final class UserIdResponse extends WrappedRequest<LoginResponse> {
  public final String userId;

  public UserIdResponse(DriveStatsRequest response) {
    super(response, LoginResponse.class, null);

    // The cast throws ClassCastException if the stored id is not a String.
    this.userId = (String) response.getDefaultAttribute().values.get("id");
  }
}
