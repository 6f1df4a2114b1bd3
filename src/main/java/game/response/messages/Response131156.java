package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131156 extends Packet {

    public Response131156() {
        super(131156);
    }
}
