package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class FacebookIdentifierResponse extends Packet {

	public FacebookIdentifierResponse() {
		super(131113);
	}
}
