package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131110 extends Packet {

	public Response131110() {
		super(131110);
	}
}
