/*
 * Packet whose only member passes its fixed type code upward.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131170 extends Packet {

    public Response131170() {
        super(131170);
    }
}
