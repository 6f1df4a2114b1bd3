package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class OperationsResponse extends Packet {

    public OperationsResponse() {
        super(131156);
    }
}
