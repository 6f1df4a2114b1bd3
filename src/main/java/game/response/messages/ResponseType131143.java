/*
 * Packet subtype with no members beyond its fixed type code 131143.
 */
package game.response.messages;

import app.net.transport.Packet;

public class ResponseType131143 extends Packet {

    public ResponseType131143() {
        super(131143);
    }

}
