/*
 * Packet with no accessors, identified only by its type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131138 extends Packet {

	public Response131138() {
		super(131138);
	}
}
