/*
 * Packet subclass that only sets its type code when it is constructed.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookRecordPacket extends Packet {

	public FacebookRecordPacket() {
		super(1114145);
	}

}
