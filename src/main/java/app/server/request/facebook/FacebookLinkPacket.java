/*
 * Packet with no fields; its constructor only sets the fixed type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookLinkPacket extends Packet {

    public FacebookLinkPacket() {
        super(1114154);
    }

}
