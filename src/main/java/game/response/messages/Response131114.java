/*
 * Packet subclass with no accessors, defined by its type code alone.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131114 extends Packet {

	public Response131114() {
		super(131114);
	}
}
