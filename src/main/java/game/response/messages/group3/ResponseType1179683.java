/*
 * Packet subtype with no members beyond its fixed type code 1179683.
 */
package game.response.messages.group3;

import app.net.transport.Packet;

public class ResponseType1179683 extends Packet {

    public ResponseType1179683() {
        super(1179683);
    }

}
