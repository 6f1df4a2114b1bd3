/*
 * Puts an id into a FacebookIdentifierRequest under "id", expects a FacebookIdentifierResponse,
 * and keeps the same id in a public field.
 */
package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.FacebookIdentifierRequest;
import game.response.messages.FacebookIdentifierResponse;

public class FacebookIdRequest extends ApiRequest<FacebookIdentifierResponse> {
    public final String id;

    public FacebookIdRequest(String id) {
        super(createPacket(id), FacebookIdentifierResponse.class);
        this.id = id;
    }

    /**
     * Static, because it runs inside the super call before any field can be set.
     */
    private static Packet createPacket(String id) {
        FacebookIdentifierRequest packet = new FacebookIdentifierRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.put2("id", id);
        return packet;
    }
}
