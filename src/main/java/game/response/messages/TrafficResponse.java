package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class TrafficResponse extends Packet {

	public TrafficResponse() {
		super(131129);
	}
}
