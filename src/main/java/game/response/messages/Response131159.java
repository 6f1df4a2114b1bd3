/*
 * Packet with no extra state, defined only by its type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131159 extends Packet {

	public Response131159() {
		super(131159);
	}
}
