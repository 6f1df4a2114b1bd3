/*
 * Packet whose only behaviour is setting its type code at construction.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131112 extends Packet {

	public Response131112() {
		super(131112);
	}
}
