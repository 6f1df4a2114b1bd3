/*
 * Packet tagged with ConfigurableMarker that has no body and is built with a fixed type code.
 */
package app.server.request.extension;

import app.net.transport.Packet;
import app.server.request.ConfigurableMarker;

public class ConfigurableDataPacket extends Packet implements ConfigurableMarker {

	public ConfigurableDataPacket() {
		super(2162689);
	}

}
