/*
 * Packet whose only behaviour is passing its fixed type code to Packet.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookSyncPacket extends Packet {

	public FacebookSyncPacket() {
		super(1114152);
	}

}
