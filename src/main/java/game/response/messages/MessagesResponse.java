package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class MessagesResponse extends Packet {

	public MessagesResponse() {
		super(131094);
	}
}
