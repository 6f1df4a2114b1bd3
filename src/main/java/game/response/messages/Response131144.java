package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class Response131144 extends Packet {
	
	public Response131144() {
		super(131144);
	}

}
