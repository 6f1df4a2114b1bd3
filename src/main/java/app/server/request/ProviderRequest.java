/*
 * Empty request packet of type 65625, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class ProviderRequest extends Packet implements ConfigurableMarker {

    public ProviderRequest() {
        super(65625);
    }
}
