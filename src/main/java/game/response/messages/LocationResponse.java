package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class LocationResponse extends Packet {
    public LocationResponse() {
        super(131142);
    }
}
