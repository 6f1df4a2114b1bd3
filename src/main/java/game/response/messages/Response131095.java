package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; only its type code is set.
 */
public class Response131095 extends Packet {
    public Response131095() {
        super(131095);
    }
}
