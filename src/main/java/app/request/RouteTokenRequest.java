/*
 * Sends a reference location together with a route token in a SocialRequest and keeps the location
 * in a public field.
 */
package app.request;

import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.net.transport.Packet;
import app.server.request.SocialRequest;
import game.response.messages.ResponseType131127;

public class RouteTokenRequest extends ApiRequest<ResponseType131127> {
    public final FavoriteLocation refLocation;

    public RouteTokenRequest(FavoriteLocation refLocation, HashWrapper routeToken) {
        super(createPacket(refLocation, routeToken), ResponseType131127.class);
        this.refLocation = refLocation;
    }

    private static Packet createPacket(FavoriteLocation refLocation, HashWrapper routeToken) {
        SocialRequest packet = new SocialRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        // putObject nests each value as an object under its key rather than storing it as a flat
        // entry.
        attrs.putObject("ref.location", refLocation);
        attrs.putObject("rou.token", routeToken);
        return packet;
    }
}
