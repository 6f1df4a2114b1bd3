package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131102 extends Packet {
	public Response131102() {
		super(131102);
	}
}
