/*
 * Packet with no extra members; its constructor supplies the type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131100 extends Packet {

    public Response131100() {
        super(131100);
    }
}
