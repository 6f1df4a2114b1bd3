/*
 * Packet with no extra state; the constructor supplies its fixed type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookQueryPacket extends Packet {

	public FacebookQueryPacket() {
		super(1114146);
	}

}
