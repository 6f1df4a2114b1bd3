/*
 * Packet subtype with no members beyond its fixed type code 2228225.
 */
package game.response.messages.group2;

import app.net.transport.Packet;

public class ResponseType2228225 extends Packet {

    public ResponseType2228225() {
        super(2228225);
    }

}
