/*
 * Packet subclass whose only member sets its fixed type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131120 extends Packet {

    public Response131120() {
        super(131120);
    }
}
