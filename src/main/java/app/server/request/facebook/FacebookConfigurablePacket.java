/*
 * Packet marked with ConfigurableMarker; its constructor passes a fixed type code to Packet.
 */
package app.server.request.facebook;

import app.net.transport.Packet;
import app.server.request.ConfigurableMarker;

public class FacebookConfigurablePacket extends Packet implements ConfigurableMarker {

    public FacebookConfigurablePacket() {
        super(1114135);
    }

}
