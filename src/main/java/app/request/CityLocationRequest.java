/*
 * Builds a search packet from a city id and a location and expects a SearchResponse.
 */
package app.request;

import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.SearchRequest;
import game.response.messages.SearchResponse;

public class CityLocationRequest extends ApiRequest<SearchResponse> {
    public CityLocationRequest(Long cityId, GeoPoint location) {
        super(createPacket(cityId, location), SearchResponse.class);
    }

    private static Packet createPacket(Long cityId, GeoPoint location) {
        // Checked before the packet exists, so a null argument makes the constructor's super call
        // throw IllegalArgumentException.
        if(cityId == null || location == null){
            throw new IllegalArgumentException("cityId and location parameters cannot be null!");
        }
        SearchRequest packet = new SearchRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.put2("city.id", cityId);
        // The location travels as one packed long under "location", not as separate coordinates.
        long packedLocation = location.toPacked();
        attrs.entries.put("location",  packedLocation);
        return packet;
    }
}
