package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131125 extends Packet {

	public Response131125() {
		super(131125);
	}

}
