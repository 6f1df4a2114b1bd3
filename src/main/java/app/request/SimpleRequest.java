package app.request;

import app.net.transport.Packet;
import game.response.messages.SimpleResponse;

/**
 * Base for requests whose reply, for any packet, is parsed as SimpleResponse.
 */
public abstract class SimpleRequest extends ApiRequest<SimpleResponse> {
    public SimpleRequest(Packet packet) {
        super(packet, SimpleResponse.class);
    }
}
