/*
 * Packet subclass with no accessors, defined only by the type code it passes.
 */
package app.server.request.facebook;

import app.net.transport.Packet;

public class FacebookPhotoPacket extends Packet {

	public FacebookPhotoPacket() {
		super(1114162);
	}
}
