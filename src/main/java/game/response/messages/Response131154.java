/*
 * Packet subclass that only passes its type code to Packet.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131154 extends Packet {

    public Response131154() {
        super(131154);
    }

}
