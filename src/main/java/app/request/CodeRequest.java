/*
 * Sends a code in a LinkRequest under the key "code" and keeps that code in a public field.
 */
package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.LinkRequest;
import game.response.messages.ResponseType131084;

public final class CodeRequest extends ApiRequest<ResponseType131084> {
    public final String code;

    public CodeRequest(String code) {
        super(createPacket(code), ResponseType131084.class);
        // Assigned after super, because the static createPacket has to run before the instance
        // exists.
        this.code = code;
    }

    private static Packet createPacket(String code) {
        LinkRequest packet = new LinkRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.put2("code", code);
        return packet;
    }
}
