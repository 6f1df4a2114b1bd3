/*
 * Packet with no accessors, identified only by the type code given here.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131086 extends Packet {

	public Response131086() {
		super(131086);
	}
	
}
