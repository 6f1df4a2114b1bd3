/*
 * Packet implementing ConfigurableMarker whose only content is the type code set here.
 */
package app.server.request.facebook;

import app.net.transport.Packet;
import app.server.request.ConfigurableMarker;

public class FacebookMarkerPacket extends Packet implements ConfigurableMarker {

	public FacebookMarkerPacket() {
		super(1114113);
	}

}
