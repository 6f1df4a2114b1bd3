/*
 * Packet subclass whose constructor fixes its type code and nothing more.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131092 extends Packet {

	public Response131092() {
		super(131092);
	}
}
