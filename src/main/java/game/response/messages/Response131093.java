/*
 * Packet without fields or getters, set apart only by its type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131093 extends Packet {

	public Response131093() {
		super(131093);
	}
}
