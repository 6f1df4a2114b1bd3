/*
 * Packet implementing ConfigurableMarker, set apart from similar classes only by its type code.
 */
package app.server.request.facebook;

import app.net.transport.Packet;
import app.server.request.ConfigurableMarker;

public class FacebookConfigurableRequest extends Packet implements ConfigurableMarker {

	public FacebookConfigurableRequest() {
		super(1114115);
	}

}
