/*
 * Empty request packet of type 65573, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class ContactsRequest extends Packet implements ConfigurableMarker {

    public ContactsRequest() {
        super(65573);
    }
}
