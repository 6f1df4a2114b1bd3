/*
 * Packet type 65622 that carries either a location point or a place descriptor; each constructor
 * writes exactly one of the two.
 */
package app.server.request;

import app.geo2.LocationPoint;
import app.model2.Place;
import app.net.transport.Packet;

public class LocationDescriptorRequest extends Packet {

    public LocationDescriptorRequest() {
        super(65622);
    }

    /**
     * A null argument throws a NullPointerException that names it, so the location key is only
     * ever written with a real point.
     */
    public LocationDescriptorRequest(LocationPoint location) {
        super(65622);
        if(location == null) {
            throw new NullPointerException("location cannot be null");
        }
        getDefaultAttribute().putObject("location", location);
    }
    
    /**
     * Same null check for a Place, which is stored under descriptor with put instead of putObject.
     */
    public LocationDescriptorRequest(Place descriptor) {
        super(65622);
        if(descriptor == null) {
            throw new NullPointerException("descriptor cannot be null");
        }
        getDefaultAttribute().put("descriptor", descriptor);
    }
    
}
