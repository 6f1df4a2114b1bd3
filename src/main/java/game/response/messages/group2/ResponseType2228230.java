/*
 * Packet subtype with no members beyond its fixed type code 2228230.
 */
package game.response.messages.group2;

import app.net.transport.Packet;

public class ResponseType2228230 extends Packet {

    public ResponseType2228230() {
        super(2228230);
    }

}
