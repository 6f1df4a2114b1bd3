/*
 * Packet with no fields of its own, set apart only by its type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookTokenPacket extends Packet {

	public FacebookTokenPacket() {
		super(1114147);
	}

}
