/*
 * Asks for a location descriptor of a waypoint: by place reference when its location is a Place,
 * and by road point otherwise.
 */
package app.request;

import app.model2.Place;
import app.model2.Waypoint;
import app.server.request.LocationDescriptorRequest;
import game.response.messages.LocationDescriptorResponse;

public class PlaceRequest extends ApiRequest<LocationDescriptorResponse> {
    public PlaceRequest(Waypoint waypoint) {
        // The choice is made inline because it has to happen inside the super call.
        super(waypoint.location instanceof Place ? new LocationDescriptorRequest(waypoint.getPlaceRef()) : new LocationDescriptorRequest(waypoint.getRoadPoint()), LocationDescriptorResponse.class);
    }
}
