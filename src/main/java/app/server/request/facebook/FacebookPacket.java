/*
 * Bare Packet subclass that exists only to carry a single fixed type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookPacket extends Packet {

	public FacebookPacket() {
		super(1114143);
	}

}
