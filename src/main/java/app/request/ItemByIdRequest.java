/*
 * Sends a SettingsRequest carrying an integer id and expects a SettingsResponse; unlike most
 * requests here, it passes a cancel listener on to ApiRequest.
 */
package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.SettingsRequest;
import game.response.messages.SettingsResponse;

public class ItemByIdRequest extends ApiRequest<SettingsResponse> {
    public ItemByIdRequest(int id, CancelListener listener) {
        super(createPacket(id), SettingsResponse.class, listener);
    }

    private static Packet createPacket(int id) {
        SettingsRequest packet = new SettingsRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        // The id goes in as a raw int entry rather than through put2.
        attrs.entries.put("id", id);
        return packet;
    }
}
