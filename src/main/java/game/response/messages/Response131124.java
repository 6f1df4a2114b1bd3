package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; only its type code is set.
 */
public class Response131124 extends Packet {
    public Response131124() {
        super(131124);
    }
}
