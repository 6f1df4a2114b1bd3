/*
 * Deprecated Packet subclass that does nothing but fix its type code.
 */
package game.response.messages;

import app.net.transport.Packet;

@Deprecated
public class Response131101 extends Packet {

	public Response131101() {
		super(131101);
	}
}
