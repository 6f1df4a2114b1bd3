/*
 * Packet with no members beyond its fixed type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131147 extends Packet {

    public Response131147() {
        super(131147);
    }
}
