/*
 * Packet tagged with ConfigurableMarker, set apart from its siblings only by the type code passed
 * to super.
 */
package app.server.request.extension;

import app.net.transport.Packet;
import app.server.request.ConfigurableMarker;

public class ConfigurableInfoPacket extends Packet implements ConfigurableMarker {

	public ConfigurableInfoPacket() {
		super(2162737);
	}

}
