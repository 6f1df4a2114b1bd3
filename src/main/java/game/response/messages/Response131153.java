package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131153 extends Packet {

	public Response131153() {
		super(131153);
	}
}
