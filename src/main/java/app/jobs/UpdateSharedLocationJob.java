package app.jobs;

import app.json.JsonObject;
import app.model2.LocationInfo;
import app.net.transport.Packet;
import app.request.ApiRequest;
import app.server.request.LivemapRequest;
import game.response.messages.Response131154;

/**
 * Uploads the user's last position for a live location share; the share token names the share
 * that the position belongs to.
 */
public final class UpdateSharedLocationJob extends ApiRequest<Response131154> {
    public final String token;

    public UpdateSharedLocationJob(LocationInfo position, String token) {
        super(createPacket(position, token), Response131154.class);
        this.token = token;
    }

    private static Packet createPacket(LocationInfo position, String token) {
        LivemapRequest packet = new LivemapRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        // The position travels packed into a single long, as in LocationRequest.
        attrs.values.put("location", position.location.toPacked());
        attrs.values.put("token", token);
        return packet;
    }
}
