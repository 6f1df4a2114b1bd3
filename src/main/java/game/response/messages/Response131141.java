/*
 * Packet subclass whose constructor supplies the type code and nothing more.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131141 extends Packet {

    public Response131141() {
        super(131141);
    }
}
