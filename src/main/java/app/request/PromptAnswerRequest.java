package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.SupportRequest;
import game.response.messages.ResponseType131096;

/**
 * Sends the answer the user picked in a server prompt; the reply may carry a message to show.
 */
public class PromptAnswerRequest extends ApiRequest<ResponseType131096> {
    public PromptAnswerRequest(String promptId, String answerId) {
        super(createPacket(promptId, answerId), ResponseType131096.class);
    }

    private static Packet createPacket(String promptId, String answerId) {
        SupportRequest packet = new SupportRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.put("prompt.id", promptId);
        attrs.put("answer.id", answerId);
        return packet;
    }
}
