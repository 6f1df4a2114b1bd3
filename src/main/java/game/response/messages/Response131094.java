package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131094 extends Packet {

	public Response131094() {
		super(131094);
	}
}
