package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131113 extends Packet {

	public Response131113() {
		super(131113);
	}
}
