/*
 * Packet subtype with no members beyond its fixed type code 2228227.
 */
package game.response.messages.group2;

import app.net.transport.Packet;

public class ResponseType2228227 extends Packet {

    public ResponseType2228227() {
        super(2228227);
    }

}
