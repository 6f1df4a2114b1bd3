/*
 * Empty request packet of type 65607, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class ResourceRequest extends Packet implements ConfigurableMarker {
    
    public ResourceRequest() {
        super(65607);
    }

}
