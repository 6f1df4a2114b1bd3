package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class ReportsResponse extends Packet {
	
	public ReportsResponse() {
		super(131144);
	}

}
