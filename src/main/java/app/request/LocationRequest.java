package app.request;

import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.RoadSignRequest;
import game.response.messages.LocationResponse;

public class LocationRequest extends ApiRequest<LocationResponse> {
  public LocationRequest(GeoPoint point) {
    super(createPacket(point), LocationResponse.class);
  }

  private static Packet createPacket(GeoPoint geoPoint) {
    Packet p = new RoadSignRequest();

    JsonObject attrs = p.getDefaultAttribute();
    // The point is sent packed into a single long under "location"; a null point throws here.
    long packed = geoPoint.toPacked();
    attrs.values.put("location", packed);

    return p;
  }
}
