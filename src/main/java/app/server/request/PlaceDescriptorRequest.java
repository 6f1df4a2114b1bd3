/*
 * Packet type 65605 whose second constructor stores a Place under place.descriptor.
 */
package app.server.request;

import app.model2.Place;
import app.net.transport.Packet;

public class PlaceDescriptorRequest extends Packet {
    
    public PlaceDescriptorRequest() {
        super(65605);
    }

    /**
     * Unlike LocationDescriptorRequest, this does no null check; place goes to put as given.
     */
    public PlaceDescriptorRequest(Place place) {
        super(65605);
        getDefaultAttribute().put("place.descriptor", place);
    }
    
}
