package game.response.messages;

import app.net.transport.Packet;

/**
 * Response packet with no accessors, identified by its fixed type code.
 */
public class LocationDescriptorResponse extends Packet {

	public LocationDescriptorResponse() {
		super(131158);
	}

}
