/*
 * Packet subclass with no members beyond its fixed type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131074 extends Packet {

	public Response131074() {
		super(131074);
	}

}
