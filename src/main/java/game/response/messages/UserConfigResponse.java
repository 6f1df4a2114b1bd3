package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class UserConfigResponse extends Packet {

	public UserConfigResponse() {
		super(131125);
	}

}
