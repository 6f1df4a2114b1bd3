/*
 * Packet subtype with no members beyond its fixed type code 1179680.
 */
package game.response.messages.group3;

import app.net.transport.Packet;

public class ResponseType1179680 extends Packet {

    public ResponseType1179680() {
        super(1179680);
    }

}
