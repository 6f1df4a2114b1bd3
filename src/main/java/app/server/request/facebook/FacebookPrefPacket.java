/*
 * Packet subclass whose constructor fixes the type code and nothing else.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookPrefPacket extends Packet {

	public FacebookPrefPacket() {
		super(1114118);
	}

}
