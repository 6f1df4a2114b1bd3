package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131142 extends Packet {
    public Response131142() {
        super(131142);
    }
}
