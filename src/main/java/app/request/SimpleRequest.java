package app.request;

import app.net.transport.Packet;
import game.response.messages.MessageResponse;

/**
 * Base for requests whose reply, for any packet, is parsed as MessageResponse.
 */
public abstract class SimpleRequest extends ApiRequest<MessageResponse> {
    public SimpleRequest(Packet packet) {
        super(packet, MessageResponse.class);
    }
}
