/*
 * Packet subclass carrying its fixed type code and nothing else.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131111 extends Packet {

	public Response131111() {
		super(131111);
	}
}
