/*
 * Packet subclass that exists only to carry its fixed type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131081 extends Packet {
    public Response131081() {
        super(131081);
    }
}
