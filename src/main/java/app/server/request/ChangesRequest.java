/*
 * Empty request packet of type 65559, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class ChangesRequest extends Packet implements ConfigurableMarker {

    public ChangesRequest() {
        super(65559);
    }
}
