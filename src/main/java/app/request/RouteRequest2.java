/*
 * Sends a route request in a SessionRequest packet and expects a RouteResponse. The two-argument
 * constructor uses false, false and 0 for the extra options.
 */
package app.request;

import app.json.JsonObject;
import app.model2.RouteRequest;
import app.net.transport.Packet;
import app.server.request.SessionRequest;
import game.response.messages.RouteResponse;

public final class RouteRequest2 extends ApiRequest<RouteResponse> {
  public RouteRequest2(RouteRequest request, boolean withOptimizedRoute) {
    this(request, withOptimizedRoute, false, 0);
  }

  public RouteRequest2(RouteRequest routeRequest, boolean withOptimizedRoute, boolean allowDescriptionChange, int purpose) {
    super(createPacket(routeRequest, withOptimizedRoute, allowDescriptionChange, purpose), RouteResponse.class);
  }

  private static Packet createPacket(RouteRequest routeRequest, boolean withOptimizedRoute, boolean allowDescriptionChange, int purpose) {
    SessionRequest packet = new SessionRequest();

    JsonObject attr = packet.getDefaultAttribute();
    attr.putObject("route.dcl", routeRequest);
    // Each optional flag is passed to put as TRUE or as null, never false. mode follows the same
    // rule: a purpose of 3 writes 3, while a purpose of 0 writes null.
    attr.put("opt.pts", withOptimizedRoute ? Boolean.TRUE : null);
    attr.put("throttle", allowDescriptionChange ? Boolean.TRUE : null);
    attr.put("mode", (purpose != 0 ? Integer.valueOf(purpose) : null));

    return packet;
  }
}
