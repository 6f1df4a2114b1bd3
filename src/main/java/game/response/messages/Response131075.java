/*
 * Packet whose constructor only passes along its type code.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131075 extends Packet {

	public Response131075() {
		super(131075);
	}
}
