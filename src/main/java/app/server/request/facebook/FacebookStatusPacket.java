/*
 * Packet subclass that carries a fixed type code and defines nothing else.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookStatusPacket extends Packet {

	public FacebookStatusPacket() {
		super(1114160);
	}
}
