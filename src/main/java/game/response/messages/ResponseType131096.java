/*
 * Packet subtype with no members beyond its fixed type code 131096.
 */
package game.response.messages;

import app.net.transport.Packet;

public class ResponseType131096 extends Packet {

    public ResponseType131096() {
        super(131096);
    }

}
