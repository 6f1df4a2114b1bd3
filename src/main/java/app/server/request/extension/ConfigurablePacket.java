/*
 * Packet tagged with ConfigurableMarker whose no-argument constructor fixes its type code.
 */
package app.server.request.extension;

import app.net.transport.Packet;
import app.server.request.ConfigurableMarker;

public class ConfigurablePacket extends Packet implements ConfigurableMarker {

	public ConfigurablePacket() {
		super(2162691);
	}

}
