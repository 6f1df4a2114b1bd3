package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors; only its type code is set.
 */
public class IdTypeResponse extends Packet {

	public IdTypeResponse() {
		super(131118);
	}
}
