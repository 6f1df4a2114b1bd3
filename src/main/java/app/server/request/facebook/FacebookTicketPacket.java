/*
 * Packet subclass without accessors; the constructor pins its type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookTicketPacket extends Packet {

	public FacebookTicketPacket() {
		super(1114144);
	}
}
