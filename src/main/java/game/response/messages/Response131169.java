/*
 * Packet subclass carrying a fixed type code and no accessors.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131169 extends Packet {

	public Response131169() {
		super(131169);
	}

}
