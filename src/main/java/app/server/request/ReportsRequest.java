/*
 * Empty request packet of type 65608, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class ReportsRequest extends Packet implements ConfigurableMarker {

    public ReportsRequest() {
        super(65608);
    }
}
