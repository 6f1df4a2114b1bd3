package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class DriveSessionResponse extends Packet {

	public DriveSessionResponse() {
		super(131110);
	}
}
