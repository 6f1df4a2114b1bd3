/*
 * Sends the answer chosen for a navigation message as the two ids "navi.message.id" and
 * "answer.id", and expects a MessageAnswerResponse.
 */
package app.request;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.server.request.NaviMessageAnswerRequest;
import game.response.messages.MessageAnswerResponse;

public class MessageAnswerRequest extends ApiRequest<MessageAnswerResponse> {
    public MessageAnswerRequest(Long navigationMessageId, Long answerId) {
        super(createPacket(navigationMessageId, answerId), MessageAnswerResponse.class);
    }

    private static Packet createPacket(Long navigationMessageId, Long answerId) {
        NaviMessageAnswerRequest packet = new NaviMessageAnswerRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        // put2 receives the boxed Long values as given.
        attrs.put2("navi.message.id", navigationMessageId);
        attrs.put2("answer.id", answerId);
        return packet;
    }
}
