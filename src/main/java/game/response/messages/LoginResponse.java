package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class LoginResponse extends Packet {

	public LoginResponse() {
		super(131153);
	}
}
