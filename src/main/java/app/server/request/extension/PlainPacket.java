/*
 * Packet with no marker interfaces and no members, only a fixed type code.
 */
package app.server.request.extension;

import app.net.transport.Packet;

public class PlainPacket extends Packet {

	public PlainPacket() {
		super(2162694);
	}

}
