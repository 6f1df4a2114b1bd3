package app.request;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.Place;
import app.net.transport.Packet;
import app.server.request.HistoryRequest;
import game.response.messages.PlaceDetailsResponse;

/**
 * Asks for the details of a place; the hash of the details held now lets the server leave out
 * details that have not changed.
 */
public class DescriptorRequest extends ApiRequest<PlaceDetailsResponse> {
    public DescriptorRequest(Place descriptor, Checksum detailsHash) {
        super(createPacket(descriptor, detailsHash), PlaceDetailsResponse.class);
    }

    private static Packet createPacket(Place descriptor, Checksum detailsHash) {
        HistoryRequest packet = new HistoryRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.putObject("descriptor", descriptor);
        attrs.putObject("details.hash", detailsHash);
        return packet;
    }
}
