package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; only its type code is set.
 */
public class Response131118 extends Packet {

	public Response131118() {
		super(131118);
	}
}
