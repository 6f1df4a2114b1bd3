/*
 * Packet subclass defined only by the type code passed to super.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131097 extends Packet {

	public Response131097() {
		super(131097);
	}
}
