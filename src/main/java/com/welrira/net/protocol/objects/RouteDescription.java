package com.welrira.net.protocol.objects;

import com.welrira.utils.DataChunkParcelable;

import app.geo2.Coordinate;
import app.model2.Place;
import app.model2.Waypoint;

/**
 * The older screens' name for a waypoint: a place (with its object reference) or a point on the
 * road.
 */
public class RouteDescription extends Waypoint {

    public RouteDescription(Waypoint waypoint) {
        super(waypoint.reserved, waypoint.location, waypoint.serviceTime, waypoint.arrivalTime, waypoint.departureTime);
    }

    /** A null chunk gives null. */
    public static RouteDescription fromParcelable(DataChunkParcelable chunk) {
        final Waypoint waypoint = Waypoint.fromPacket(chunk);
        return waypoint != null ? new RouteDescription(waypoint) : null;
    }

    public final boolean hasObjectReference() {
        return this.getPlace() != null;
    }

    /** Null for a point on the road. */
    public final ObjectReference getObjectReference() {
        final Place place = this.getPlace();
        return place != null ? new ObjectReference(place) : null;
    }

    /** The widget's key for this place: its position's packed text form. */
    public final String getId() {
        return app.geo2.GeoPoint.fromCoordinate(this.getLocation()).encode();
    }

    /** The resolved position: the place's location, or the road point's address or point. */
    public final Coordinate getLocation() {
        return this.getLocationInfo();
    }
}
