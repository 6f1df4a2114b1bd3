/*
 * Packet subclass whose constructor fixes its type code and nothing else.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131157 extends Packet {

	public Response131157() {
		super(131157);
	}
}
