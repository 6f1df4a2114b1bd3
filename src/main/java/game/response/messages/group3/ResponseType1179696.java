/*
 * Packet subtype with no members beyond its fixed type code 1179696.
 */
package game.response.messages.group3;

import app.net.transport.Packet;

public class ResponseType1179696 extends Packet {

    public ResponseType1179696() {
        super(1179696);
    }

}
