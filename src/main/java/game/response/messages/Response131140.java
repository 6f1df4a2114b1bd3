package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; only its type code is set.
 */
public class Response131140 extends Packet {
	
	public Response131140() {
		super(131140);
	}

}
