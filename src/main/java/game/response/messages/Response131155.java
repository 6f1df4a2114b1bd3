/*
 * Packet without getters, set apart only by the type code given here.
 */
package game.response.messages;

import app.net.transport.Packet;

public class Response131155 extends Packet {

	public Response131155() {
		super(131155);
	}
}
