package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131129 extends Packet {

	public Response131129() {
		super(131129);
	}
}
