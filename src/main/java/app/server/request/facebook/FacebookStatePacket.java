/*
 * Packet with no members beyond a constructor that sets its type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookStatePacket extends Packet {

	public FacebookStatePacket() {
		super(1114157);
	}

}
