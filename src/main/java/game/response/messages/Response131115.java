/*
 * Packet with a single constructor that passes a fixed type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131115 extends Packet {
    public Response131115() {
        super(131115);
    }
}
