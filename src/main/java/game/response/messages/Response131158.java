package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131158 extends Packet {

	public Response131158() {
		super(131158);
	}

}
