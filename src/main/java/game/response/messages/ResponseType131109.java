/*
 * Packet subtype with no members beyond its fixed type code 131109.
 */
package game.response.messages;

import app.net.transport.Packet;

public class ResponseType131109 extends Packet {

    public ResponseType131109() {
        super(131109);
    }

}
